/*
 * Toggles a named online player's name in the shared TabChatMain.mute collection, which the
 * PlayerMute listener checks to block that player's chat. Only players with Prefix.* or
 * Prefix.Mute may use it, and it needs exactly one argument; other counts get a usage line.
 * Account names are stored, not display names.
 */
package Chatmute;

import de.MiveDex.TabChatMain;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MutePlayer_CMD implements CommandExecutor {
	
private TabChatMain plugin;
public MutePlayer_CMD(TabChatMain pl) {
	this.plugin = pl;
	}

public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
	String Console = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Plugin.Console"));
	String Prefix = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Plugin.Prefix"));
	if (cs instanceof Player) {
		String Permission = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Plugin.NoPermission"));
	    final Player p = (Player)cs;
	    if (p.hasPermission("Prefix.*") || p.hasPermission("Prefix.Mute")) {
	      if (args.length == 1) {
	          try {
		          // If no online player matches args[0], getPlayer returns null and the first
		          // target.getDisplayName() call throws. The catch below turns that into the
		          // not-online message, and the collection stays unchanged.
		          final Player target = Bukkit.getPlayer(args[0]);
	      			String Playerunmute = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Mute.UnmutePlayer"));	
	      	        String entmutet = Playerunmute.replace("%Player2%", target.getDisplayName());
		  			String Playermute = ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Mute.MutePlayer"));	
		  	        String mute = Playermute.replace("%Player2%", target.getDisplayName());
	          // A name already present is removed, otherwise it is added, so repeating the command
	          // switches the player between muted and unmuted.
	          if(TabChatMain.mute.contains(target.getName())) {
	        	  p.sendMessage(entmutet);
	        	  TabChatMain.mute.remove(target.getName());
	          }
	          else {
	        	  p.sendMessage(mute);
	        	  TabChatMain.mute.add(target.getName());
	          }
	          }catch (Exception ex) {
		          p.sendMessage("§4The Player §6"+args[0]+"§4isn`t online.");
	          }
	      } else {
	    	  p.sendMessage("§3Usage: §c /mute <Player>");
	      }
	    }else {
			p.sendMessage(Prefix + Permission);
		}
	}
	else {
		cs.sendMessage(Prefix + Console);
	}
	return true;
}}
