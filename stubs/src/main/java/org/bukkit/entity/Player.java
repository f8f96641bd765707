// Stand-in for the Spigot 1.8.8 server, written from the plug-in's calls; not the server itself.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends CommandSender {
	String getName();

	String getDisplayName();

	void setDisplayName(String name);

	boolean hasPermission(String name);

	void setScoreboard(Scoreboard scoreboard);
}
