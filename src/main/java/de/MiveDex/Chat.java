/*
 * Rewrites each chat message and sets the event's format so the line shows the sender's display
 * name, a separator built from Plugin.ChatFormat, and the rewritten text. The message first gets
 * color codes, keyword substitutions in order, and a highlight on the sender's own name. The
 * format is set only when the player holds at least one Prefix.RangN permission for N from 1 to
 * 20; otherwise the event keeps its existing format.
 */
package de.MiveDex;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {
private TabChatMain plugin;
public Chat(TabChatMain pl) {
	this.plugin = pl;
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		String Message = e.getMessage();
		// Turns every & into the section sign so players can type color codes. The substitutions
		// below insert their own codes with the section sign directly.
		Message = Message.replace("&", "§");
		// Each replacement works on the output of the ones above, and plain substring matching
		// also hits inside words. For example, "bright" becomes "b" followed by the green check
		// mark, because it contains "right".
		Message = Message.replace("<3", "§4\u2764§7");
		Message = Message.replace("star", "§6\u2605§7");
		Message = Message.replace("omega", "Ω");
		Message = Message.replace("point", "\u25CF");
		// Both "TM" and "tm" map to the trademark sign, so a word like "html" becomes "h™l".
		Message = Message.replace("TM", "\u2122");
		Message = Message.replace("tm", "\u2122");
		Message = Message.replace("right", "§2\u2714§7");
		Message = Message.replace("wrong", "§c\u2718§7");
		Message = Message.replace("xD", "◑ω◐");
		Message = Message.replace("rly", "(ಠ_ಠ)");
		Message = Message.replace("eZ", "ヽ(´ー｀)ノ");
		Message = Message.replace("ez", "ヽ(´ー｀)ノ");
		Message = Message.replace("no.", "\u2116");
		Message = Message.replace("musik", "\u266C");
		Message = Message.replace("??", "\uFFFD");
		Message = Message.replace("Welcome", "Ⓦ-Ⓔ-Ⓛ-Ⓒ-Ⓞ-Ⓜ-Ⓔ");
		Message = Message.replace("love", "§4\u2764♥♡♥\u2764§7");
		Message = Message.replace("smiley1", " ◕‿◕ §7");
		Message = Message.replace("smiley2", " ◡‿◡ §7");
		Message = Message.replace("smiley3", " (◑‿◐) §7");
		Message = Message.replace("smiley4", " 凸(¬‿¬)凸 §7");
		Message = Message.replace("smiley5", " (︶︹︺) §7");
		// Every occurrence of the sender's own name gets an @ and a color, then the gray color
		// again; other players' names are left as typed.
		Message = Message.replace(p.getName(), "@§4" + p.getName() + "§7");
		// the message becomes part of the format string, so a literal % must be escaped
		Message = Message.replace("%", "%%");
		String Chatformat = this.plugin.getConfig().getString("Plugin.ChatFormat");
		// Each letter a to j anywhere in the configured value becomes a colored separator symbol.
		// For example, "f" yields " §6»§7 " and "ab" yields two separators in a row. The inserted
		// symbols contain none of these letters, so later steps do not rewrite earlier ones.
		Chatformat = Chatformat.replace("a", " §6➥§7 ");
		Chatformat = Chatformat.replace("b", " §6▶§7 ");
		Chatformat = Chatformat.replace("c", " §6→§7 ");
		Chatformat = Chatformat.replace("d", " §6⇒§7 ");
		Chatformat = Chatformat.replace("e", " §6✎§7 ");
		Chatformat = Chatformat.replace("f", " §6»§7 ");
		Chatformat = Chatformat.replace("g", " §6>§7 ");
		Chatformat = Chatformat.replace("h", " §6>>§7 ");
		Chatformat = Chatformat.replace("i", " §6☆§7 ");
		Chatformat = Chatformat.replace("j", " §6➽§7 ");
		// All twenty checks set the same format, so any one matching permission is enough; later
		// matches overwrite it with an identical value.
		if(p.hasPermission("Prefix.Rang1")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang2")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang3")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang4")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang5")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang6")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang7")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang8")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang9")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang10")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang11")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang12")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang13")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang14")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang15")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang16")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang17")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang18")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang19")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
		if(p.hasPermission("Prefix.Rang20")) {
		    e.setFormat(p.getDisplayName() + Chatformat + Message);
		}
	}
}
