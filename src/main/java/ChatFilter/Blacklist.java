/*
 * Cancels any chat message containing one of the strings listed under the "Blacklist" config key.
 * It then warns the sender with the plugin prefix and the configured warning, where %Word% becomes
 * the matched entry. Matching is a case-sensitive substring search.
 */
package ChatFilter;

import de.MiveDex.TabChatMain;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Blacklist implements Listener {
	
private TabChatMain plugin;
public Blacklist(TabChatMain pl) {
	this.plugin = pl;
	}
@EventHandler
public void onChat(AsyncPlayerChatEvent e) {
	Player p = e.getPlayer();
	String msg = e.getMessage();
	List<String> blocked = plugin.getConfig().getStringList("Blacklist");
	for(String block : blocked) {
		// The loop does not stop at the first match, so a message containing two listed entries
		// sends two warnings.
		if(msg.contains(block)) {
			e.setCancelled(true);
			String Prefix =ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Plugin.Prefix"));
			String Wort =ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("ChatFilter.Warning"));
			String Wortwahl = Wort.replace("%Word%", block);
			p.sendMessage(Prefix + Wortwahl);
			}
	}
}
}
