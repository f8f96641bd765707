// Stand-in for the Spigot 1.8.8 server, written from the plug-in's calls; not the server itself.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

/** Every player is one; what its client would show is printed on the console as [NAME] text. */
public class CraftPlayer implements Player {
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final EntityPlayer handle = new EntityPlayer();
	private String displayName;
	private Scoreboard scoreboard;

	public CraftPlayer(String name, String... permissions) {
		this.name = name;
		this.displayName = name;
		for (String permission : permissions) this.permissions.add(permission.toLowerCase());
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name.toLowerCase());
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
