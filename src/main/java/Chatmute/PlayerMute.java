/*
 * Cancels chat from any player whose name is in TabChatMain.mute, the collection filled by the
 * /mute command, and sends them the configured muted notice after the plugin prefix. The lookup
 * uses the exact account name that MutePlayer_CMD stores.
 */
package Chatmute;

import de.MiveDex.TabChatMain;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerMute implements Listener{
	private TabChatMain plugin;
	public PlayerMute(TabChatMain pl) {
		this.plugin = pl;
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		String Muted = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Mute.Player"));	
		String Prefix = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Plugin.Prefix"));	
		Player p = e.getPlayer();
		if(TabChatMain.mute.contains(p.getName())) {
			e.setCancelled(true);
			p.sendMessage(Prefix + Muted);
		}
	}
}
