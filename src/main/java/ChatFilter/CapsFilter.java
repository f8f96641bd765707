/*
 * Cancels chat messages in which more than 30 percent of the trimmed characters are uppercase
 * letters, and sends the sender the configured caps notice after the plugin prefix.
 */
package ChatFilter;

import de.MiveDex.TabChatMain;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class CapsFilter implements Listener {
	private TabChatMain plugin;
	public CapsFilter(TabChatMain pl) {
		this.plugin = pl;
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		String Caps =ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("ChatFilter.Caps"));
		String Prefix =ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Plugin.Prefix"));
			String m = e.getMessage().trim();
			// Trimmed messages of two characters or fewer are never checked.
			if(m.length() <=2) return;
			float uppercaseLetter = 0;
			for(int i = 0; i < m.length(); i++)
			if(Character.isUpperCase(m.charAt(i)))
				if(Character.isLetter(m.charAt(i)))
			++uppercaseLetter;
			
			// The ratio divides by the full trimmed length, spaces and digits included. "HELLO
			// there" has 5 uppercase letters in 11 characters, about 0.45, so it is cancelled. "Hi
			// all" gives 1/6 and passes.
			if(uppercaseLetter/m.length() > 0.3f) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(Prefix + Caps);
			}
			
			}
		
		
}
