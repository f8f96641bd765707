/*
 * Clears chat for players holding Prefix.chat. With no argument it broadcasts 150 blank lines and
 * then Chatclear.Message to everyone. With one argument it sends 150 blank lines and
 * Chatclear.Player1 only to that online player, and confirms to the sender with Chatclear.Player2.
 * Other argument counts get a usage line, console senders get the console text, and each path
 * returns true.
 */
package de.MiveDex;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatClear_CMd implements CommandExecutor {
private TabChatMain plugin;
public ChatClear_CMd(TabChatMain pl) {
	this.plugin = pl;
	}
public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
	String Console = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Plugin.Console"));
	String Prefix = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Plugin.Prefix"));
// Command.getName gives the registered command name, not the typed label, so aliases still match.
// Any other command routed here does nothing and returns true.
if (cmd.getName().equalsIgnoreCase("chatclear")) {
	if((cs instanceof Player)) {
		Player p = (Player) cs;
		String Player1 = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Chatclear.Player1"));
		// %Player1% is filled with the sender's display name, so the cleared player learns who
		// cleared their chat. %Player2% is later filled with the target's name for the sender's
		// confirmation.
		String Chatclearmessage2 = Player1.replace("%Player1%", p.getDisplayName());
		String Message = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Chatclear.Message"));
		String Chatclearmessage1 = Message.replace("%Player%", p.getDisplayName());
		String Permission = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Plugin.NoPermission"));
			if(p.hasPermission("Prefix.chat")) {
			if (args.length == 0) {
				// 150 empty lines push earlier messages up and out of view before the notice is
				// shown.
				for(int i=0;i!=150;i++) {
					Bukkit.broadcastMessage("");
				}
				Bukkit.broadcastMessage(Chatclearmessage1);
				return true;
		}
		if(args.length == 1) {
		Player p2 = Bukkit.getPlayer(args[0]);
		// getPlayer returns null when no online player matches the argument, and that case gets
		// the not-online message instead.
		if (p2 != null) {
			String Player2 = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Chatclear.Player2"));
			String Chatclearmessage3 = Player2.replace("%Player2%", p2.getDisplayName());
			for(int i=0;i!=150;i++) {
				p2.sendMessage("");
			}
			p2.sendMessage(Chatclearmessage2);
			p.sendMessage(Chatclearmessage3);
			return true;
		}
			else {
				p.sendMessage("§cThe Player §6"+args[0]+"§c isn´t online !");
			}
			}
			else {
				p.sendMessage("§cUsage: /chatclear oder /cc §7[§6Spieler§7]");
				}
			} 
			else {
				p.sendMessage( Prefix + Permission);
				}
			} else {
			cs.sendMessage(Prefix + Console);
			}
		}
		return true;
		}
}
