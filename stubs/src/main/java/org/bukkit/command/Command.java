// Stand-in for the Spigot 1.8.8 server, written from the plug-in's calls; not the server itself.
package org.bukkit.command;

public class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
