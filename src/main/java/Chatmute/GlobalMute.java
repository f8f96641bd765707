/*
 * While the static flag Globalmute_CMD.globalmute is set, cancels chat from every player lacking
 * Prefix.globalmute.bypass and tells them chat is muted. The flag is toggled by the Globalmute_CMD
 * command.
 */
package Chatmute;

import de.MiveDex.TabChatMain;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class GlobalMute implements Listener{
	private TabChatMain plugin;
	public GlobalMute(TabChatMain pl) {
		this.plugin = pl;
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		String PlayerGlobal = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Mute.PlayerGlobal"));	
		String Prefix = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Plugin.Prefix"));	
		if(Globalmute_CMD.globalmute) {
			// Players holding the bypass permission return before the notice and the cancellation,
			// so their messages pass.
			if(e.getPlayer().hasPermission("Prefix.globalmute.bypass")) return;
			e.getPlayer().sendMessage(Prefix + PlayerGlobal);
			e.setCancelled(true);
		}
		
	}
}
