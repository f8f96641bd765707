// Stand-in for the Spigot 1.8.8 server, written from the plug-in's calls; not the server itself.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.scoreboardManager;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.players;
	}

	/**
	 * Matches only a whole name, in any case; Bukkit's getPlayer also accepts the start of a name.
	 */
	public static Player getPlayer(String name) {
		for (Player player : server.players) {
			if (player.getName().equalsIgnoreCase(name)) return player;
		}
		return null;
	}

	public static void broadcastMessage(String message) {
		for (Player player : server.players) player.sendMessage(message);
		server.console.sendMessage(message);
	}
}
