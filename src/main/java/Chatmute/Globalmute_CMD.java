/*
 * Command that flips the server-wide mute flag read by the GlobalMute listener, for players with
 * Prefix.* or Prefix.Globalmute. Non-player senders get the configured console text, and players
 * without permission get the no-permission text. Each path returns true, so the command's usage
 * text is never shown.
 */
package Chatmute;

import de.MiveDex.TabChatMain;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Globalmute_CMD implements CommandExecutor{
	private TabChatMain plugin;
	public Globalmute_CMD(TabChatMain pl) {
		this.plugin = pl;
	}
/**
 * Static and shared: the chat listener reads it on the asynchronous chat thread while this command
 * writes it. It starts false when the class loads, so chat is open until the command is first
 * used.
 */
public static boolean globalmute = false;	
@SuppressWarnings("deprecation")
public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
	String Console = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Plugin.Console"));
	String Prefix = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Plugin.Prefix"));
	if(cs instanceof Player) {
		Player p = (Player) cs;
		String Globalon = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Mute.GlobalOn"));	
		String ON = Globalon.replace("%Player%", p.getDisplayName());
		String Globaloff = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Mute.GlobalOff"));	
		String OFF = Globaloff.replace("%Player%", p.getDisplayName());
		String Permission = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Plugin.NoPermission"));
			if (p.hasPermission("Prefix.*") || p.hasPermission("Prefix.Globalmute")) { 
					// Each call inverts the current value, and any arguments are ignored.
					if(globalmute) {
						globalmute = false;     
						p.sendMessage(ON);
					}
					else {
						globalmute = true;   
						p.sendMessage(OFF);
					
				}
			}
			else {
				p.sendMessage(Prefix + Permission);
			}
				}
			else {
				cs.sendMessage(Prefix + Console);
		}
	return true;
}
}
