// Stand-in for the Spigot 1.8.8 server, written from the plug-in's calls; not the server itself.
package net.minecraft.server.v1_8_R3;

/** Keeps the last tab header and footer that its player's client received. */
public class PlayerConnection {
	public IChatBaseComponent header;
	public IChatBaseComponent footer;

	public void sendPacket(Packet packet) {
		if (packet instanceof PacketPlayOutPlayerListHeaderFooter) {
			header = ((PacketPlayOutPlayerListHeaderFooter) packet).a;
			footer = ((PacketPlayOutPlayerListHeaderFooter) packet).b;
		}
	}
}
