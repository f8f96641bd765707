// Stand-in for the Spigot 1.8.8 server, written from the plug-in's calls; not the server itself.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {
	final Set<String> entries = new HashSet<String>();
	private final String name;
	private String prefix = "";

	Team(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getPrefix() {
		return prefix;
	}

	/** The 1.8 client takes at most 16 characters, colour codes included. */
	public void setPrefix(String prefix) {
		if (prefix.length() > 16) throw new IllegalArgumentException("Prefix '" + prefix + "' is longer than 16 characters");
		this.prefix = prefix;
	}

	public void addPlayer(Player player) {
		entries.add(player.getName());
	}
}
