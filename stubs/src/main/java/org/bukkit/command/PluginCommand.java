// Stand-in for the Spigot 1.8.8 server, written from the plug-in's calls; not the server itself.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
	private final CommandExecutor owner;
	private final List<String> aliases;
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, CommandExecutor owner, List<String> aliases, String usage) {
		super(name);
		this.owner = owner;
		this.aliases = aliases;
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean matches(String label) {
		for (String alias : aliases) {
			if (alias.equalsIgnoreCase(label)) return true;
		}
		return getName().equalsIgnoreCase(label);
	}

	/** Runs the executor, the plug-in itself when none is set, and sends the usage when it returns false. */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!(executor == null ? owner : executor).onCommand(sender, this, label, args)) {
			sender.sendMessage(usage == null ? "/" + getName() : usage);
		}
	}
}
