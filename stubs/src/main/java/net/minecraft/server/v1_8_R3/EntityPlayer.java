// Stand-in for the Spigot 1.8.8 server, written from the plug-in's calls; not the server itself.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	public final PlayerConnection playerConnection = new PlayerConnection();
}
