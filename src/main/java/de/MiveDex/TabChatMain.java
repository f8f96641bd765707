package de.MiveDex;

import ChatFilter.Blacklist;
import ChatFilter.CapsFilter;

import Chatmute.GlobalMute;
import Chatmute.Globalmute_CMD;
import Chatmute.MutePlayer_CMD;
import Chatmute.PlayerMute;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class TabChatMain extends JavaPlugin implements Listener {
	//Main Klasse
	
	
	FileConfiguration config = getConfig();//FileConfiguration
	PluginManager pm = Bukkit.getPluginManager();//PluginManager
	ConsoleCommandSender cmd = Bukkit.getConsoleSender();//Befehl an Konsole versenden
    Scoreboard sb;//Tablist

   
    public static ArrayList<String> mute = new ArrayList<String>();
	
	@Override
	public void onEnable() {
		loadConfig();//Config laden
		loadTablist();//Tablist laden
		autoWerbung();//Periodische Werbung laden
		
		//Konsolen Nachrichten beim starten
	    cmd.sendMessage(" §7§m-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
	    cmd.sendMessage("       §6§lEasyprefix v2.1 §awurde  ");
	    cmd.sendMessage("       §4§lErfolgreich §nGeladen§r !");
		cmd.sendMessage(" §7§m-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		
		//Event register
	    pm.registerEvents(new Chat(this), this);
	    pm.registerEvents(new GlobalMute(this), this);
	    pm.registerEvents(new PlayerMute(this), this);
	    pm.registerEvents(new Blacklist(this), this);
	    pm.registerEvents(new CapsFilter(this), this);
	    pm.registerEvents(this,this);
		
	    //Command register
	    getCommand("chatclear").setExecutor(new ChatClear_CMd(this));
	    getCommand("globalmute").setExecutor(new Globalmute_CMD(this));
	    getCommand("mute").setExecutor(new MutePlayer_CMD(this));
	    
	}

	@Override
	public void onDisable() {
		cmd.sendMessage(" §7§m-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
	    cmd.sendMessage("       §6§lPlugin §adeaktiviert !");
		cmd.sendMessage(" §7§m-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");  
		
	}
	

	@SuppressWarnings("deprecation")
	private void loadTablist(){
		// This is a fresh scoreboard, separate from the server's main one. Players only see it
		// once setPrefix assigns it to them. Because it is new, registering the team names below
		// cannot clash with earlier registrations.
		sb = Bukkit.getScoreboardManager().getNewScoreboard();
		//Tablist rangreihenfolge
		/*
		 * Tablist:
		 * - Reihenfolge bestimmt die Anzeige in der Tablist
		 */
       
        String Rang01 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.1")));
        // Tablist.1 to Tablist.20 must all be set. A missing key gives null here, and
        // translateAlternateColorCodes throws on null.
        String Rang02 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.2")));
        String Rang03 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.3")));
		String Rang04 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.4")));
		String Rang05 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.5")));
		String Rang06 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.6")));
		String Rang07 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.7")));
		String Rang08 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.8")));
		String Rang09 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.9")));
		String Rang10 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.10")));
		String Rang11 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.11")));
		String Rang12 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.12")));
		String Rang13 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.13")));
		String Rang14 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.14")));
		String Rang15 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.15")));
		String Rang16 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.16")));
		String Rang17 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.17")));
		String Rang18 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.18")));
		String Rang19 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.19")));
		String Rang20 = (ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.20")));
		
		
		
		

		
		//Teams registrieren, der Name bestimmt die Sortierung
		sb.registerNewTeam("0000");
		sb.registerNewTeam("0001");
		sb.registerNewTeam("0002");
		sb.registerNewTeam("0003");
		sb.registerNewTeam("0004");
		sb.registerNewTeam("0005");
		sb.registerNewTeam("0006");
		sb.registerNewTeam("0007");
		sb.registerNewTeam("0008");
		sb.registerNewTeam("0009");
		// From the tenth team on, the names keep four digits, so rank 11 is "0010" and sorts
		// after "0009". setPrefix and the prefix block below must use exactly this spelling.
		sb.registerNewTeam("0010");
		sb.registerNewTeam("0011");
		sb.registerNewTeam("0012");
		sb.registerNewTeam("0013");
		sb.registerNewTeam("0014");
		sb.registerNewTeam("0015");
		sb.registerNewTeam("0016");
		sb.registerNewTeam("0017");
		sb.registerNewTeam("0018");
		sb.registerNewTeam("0019");
		
		//Prefix der Ränge
		/*
		 *   - Reihenfolge bestimmt den Rang
		 */
		sb.getTeam("0000").setPrefix(Rang01);
		// On this server version, a team prefix longer than 16 characters, colour codes included,
		// is rejected with an exception.
		sb.getTeam("0001").setPrefix(Rang02);
		sb.getTeam("0002").setPrefix(Rang03);
		sb.getTeam("0003").setPrefix(Rang04);
		sb.getTeam("0004").setPrefix(Rang05);
		sb.getTeam("0005").setPrefix(Rang06);
		sb.getTeam("0006").setPrefix(Rang07);
		sb.getTeam("0007").setPrefix(Rang08);
		sb.getTeam("0008").setPrefix(Rang09);
		sb.getTeam("0009").setPrefix(Rang10);
		sb.getTeam("0010").setPrefix(Rang11);
		sb.getTeam("0011").setPrefix(Rang12);
		sb.getTeam("0012").setPrefix(Rang13);
		sb.getTeam("0013").setPrefix(Rang14);
		sb.getTeam("0014").setPrefix(Rang15);
		sb.getTeam("0015").setPrefix(Rang16);
		sb.getTeam("0016").setPrefix(Rang17);
		sb.getTeam("0017").setPrefix(Rang18);
		sb.getTeam("0018").setPrefix(Rang19);
		sb.getTeam("0019").setPrefix(Rang20);
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		//Prefix setzen
		setPrefix(e.getPlayer());
		
		//Joinmessage mit playernamen
		Player p = e.getPlayer();
		// The display name was set in setPrefix just above, so the rank prefix shows up in the
		// join message.
		String Joinmessage = ChatColor.translateAlternateColorCodes('&', config.getString("Message.Join"));		
		String message = Joinmessage.replace("%Player%", p.getDisplayName());
		e.setJoinMessage(message);
	}
	
    @SuppressWarnings("deprecation")
	@EventHandler
    public void onQuit(PlayerQuitEvent e){
    	Player p = e.getPlayer();
    	String Quitmessage = ChatColor.translateAlternateColorCodes('&', config.getString("Message.Quit"));
    	String message2 = Quitmessage.replace("%Player%", p.getDisplayName());
    	e.setQuitMessage(message2);
    }
	private void setPrefix(Player p) {
		//Player Prefix in tablist und Chat setzten
		String team = "";

		
		//Die erste passende Permission bestimmt das Team

	    if(p.hasPermission("Prefix.Rang1")){//Perm Rng1
	        // The first permission that matches wins. A player holding both Prefix.Rang1 and
	        // Prefix.Rang5 ends up in "0000". Rank N maps to team N-1, so Prefix.Rang11 gives
	        // "0010", whose prefix comes from Tablist.11.
	        team = "0000";//Steuert welche Zahl für das zugewiesene rechte da ist
		} else if (p.hasPermission("Prefix.Rang2")){//Perm Rng2
	        team = "0001";//Steuert welche Zahl für das zugewiesene rechte da ist
		} else if (p.hasPermission("Prefix.Rang3")){//Perm Rng3
	        team = "0002";//Steuert welche Zahl für das zugewiesene rechte da ist
		} else if (p.hasPermission("Prefix.Rang4")){//Perm Rng4
	        team = "0003";//Steuert welche Zahl für das zugewiesene rechte da ist
		} else if (p.hasPermission("Prefix.Rang5")){//Perm Rng5
	        team = "0004";//Steuert welche Zahl für das zugewiesene rechte da ist
		} else if (p.hasPermission("Prefix.Rang6")){//Perm Rng6
	        team = "0005";//Steuert welche Zahl für das zugewiesene rechte da ist
	    } else if (p.hasPermission("Prefix.Rang7")){//Perm Rng7
	        team = "0006";//Steuert welche Zahl für das zugewiesene rechte da ist
	    } else if (p.hasPermission("Prefix.Rang8")){//Perm Rng8
		    team = "0007";//Steuert welche Zahl für das zugewiesene rechte da ist
	    } else if (p.hasPermission("Prefix.Rang9")){//Perm Rng9
		    team = "0008";//Steuert welche Zahl für das zugewiesene rechte da ist
	    } else if (p.hasPermission("Prefix.Rang10")){//Perm Rng10
	        team = "0009";//Steuert welche Zahl für das zugewiesene rechte da ist
	    } else if (p.hasPermission("Prefix.Rang11")){//Perm Rng11	
	        team = "0010";//Steuert welche Zahl für das zugewiesene rechte da ist
	    } else if (p.hasPermission("Prefix.Rang12")){//Perm Rng12
	        team = "0011";//Steuert welche Zahl für das zugewiesene rechte da ist
	    } else if (p.hasPermission("Prefix.Rang13")){//Perm Rng13
	        team = "0012";//Steuert welche Zahl für das zugewiesene rechte da ist
	    } else if (p.hasPermission("Prefix.Rang14")){//Perm Rng14
	        team = "0013";//Steuert welche Zahl für das zugewiesene rechte da ist
	    } else if (p.hasPermission("Prefix.Rang15")){//Perm Rng15
	        team = "0014";//Steuert welche Zahl für das zugewiesene rechte da ist
	    } else if (p.hasPermission("Prefix.Rang16")){//Perm Rng16
	        team = "0015";//Steuert welche Zahl für das zugewiesene rechte da ist
	    } else if (p.hasPermission("Prefix.Rang17")){//Perm Rng17
	        team = "0016";//Steuert welche Zahl für das zugewiesene rechte da ist
	    } else if (p.hasPermission("Prefix.Rang18")){//Perm Rng18
	        team = "0017";//Steuert welche Zahl für das zugewiesene rechte da ist
	    } else if (p.hasPermission("Prefix.Rang19")){//Perm Rng19
	        team = "0018";//Steuert welche Zahl für das zugewiesene rechte da ist
	    } else if (p.hasPermission("Prefix.Rang20")){//Perm Rng20
	        team = "0019";//Steuert welche Zahl für das zugewiesene rechte da ist
		}
      
        	
	    	if(!team.equals("")){//Ohne Rang kein Team und kein Prefix
	    	sb.getTeam(team).addPlayer(p);
	    	// setPrefix runs before onJoin builds the join message, so %Player% there already
	    	// carries this prefix.
	    	p.setDisplayName(sb.getTeam(team).getPrefix() + p.getName());
	    	}
	    	
	    	//Scoreboard für alle Spieler setzen
	    	for(Player all : Bukkit.getOnlinePlayers()){
	    		// Every online player gets the same shared board on each join. Anyone who had a
	    		// different scoreboard is switched to this one.
	    		all.setScoreboard(sb);
	    	}

	
	}
	@Override
	public boolean onCommand(CommandSender cs, Command command, String label, String[] args) {
		//Commands des plugins
		String Console = ChatColor.translateAlternateColorCodes('&', config.getString("Plugin.Console"));//Prefix der Konsole
		String Prefix = ChatColor.translateAlternateColorCodes('&', config.getString("Plugin.Prefix"));//Plugin Prefix
		String Permission = ChatColor.translateAlternateColorCodes('&', config.getString("Plugin.NoPermission"));//No Permission Message
		
		if(cs instanceof Player){
			// This only prints the text on the console; it does not run it as a command.
			Bukkit.getServer().getConsoleSender().sendMessage("prefixreload");
			Player p = (Player) cs;
			if(p.hasPermission("Prefix.config")){
				getConfig();//Config laden
				reloadConfig();//Config neuladen
				// This reloads the whole server, so every plugin runs onEnable again, this one
				// included.
				getServer().reload();//Server reloaden
				p.sendMessage(ChatColor.GREEN + "Config Reloaded !");
			} else {
				p.sendMessage(Prefix + Permission);
			}
		} else {
			cs.sendMessage(Prefix + Console);
		}
		return true;
	}

	private void loadConfig(){//Config laden
		config.addDefault("Werbung.Enabled", true);
		config.options().copyDefaults(true);
		saveDefaultConfig();
	}
	
	private void autoWerbung(){//Erstellung der Periodischen Serverwerbung
		if(config.getBoolean("Werbung.Enabled")){
			// The first run comes after the delay, not at enable. 10*1200 ticks is 12000 ticks,
			// which at 20 ticks per second is 10 minutes. The same value is used for the repeat
			// interval.
			Bukkit.getScheduler().runTaskTimerAsynchronously(this, new Runnable() {

				@Override
				public void run() {
                	String Variable = config.getString("Werbung.Variable");
                	// Every "aa" to "ee" in the text is replaced, even inside a word. The inserted
                	// symbols contain none of the keys, so the order of the replacements does not
                	// matter.
                	Variable = Variable.replace("aa", "§6● ");
                	Variable = Variable.replace("bb", "§4❤ ");
                	Variable = Variable.replace("cc", "§7▶ ");
                	Variable = Variable.replace("dd", "§6♋ ");
                	Variable = Variable.replace("ee", "§4♦ ");
 
					List<String> messages = config.getStringList("Serverwerbung");
		    		Random r = new Random();
					
		    		// The Serverwerbung list must hold at least one entry, because nextInt(0)
		    		// throws.
		    		String msg = messages.get(r.nextInt(messages.size()));
		    		// Codes are translated after joining the two parts, so & codes work in both
		    		// the variable and the message.
		    		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Variable + msg));			
				}

			}, 10*1200L, 10*1200L);
		}
	}
	
	@EventHandler
	public void onJoinTablist(PlayerJoinEvent e){//Aktiviere Tablist
		String Header = ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.Header"));
		String Footer = ChatColor.translateAlternateColorCodes('&', config.getString("Tablist.Footer"));
		sendTablistHeaderAndFooter(e.getPlayer(), Header, Footer);
	}

	@SuppressWarnings("deprecation")
	public void sendTablistHeaderAndFooter(Player p, String header, String footer) {
	  // A null header or footer becomes "", so the JSON stays {"text":""}.
	  if (header == null) header = "";
	  if (footer == null) footer = "";
	
	  // The text is inserted into the JSON without escaping. A double quote or backslash in the
	  // config text changes or ends the JSON string.
	  IChatBaseComponent tabHeader = IChatBaseComponent.ChatSerializer
	    .a("{\"text\":\"" + header + "\"}");
	  IChatBaseComponent tabFooter = IChatBaseComponent.ChatSerializer
	    .a("{\"text\":\"" + footer + "\"}");
	  // The constructor only takes the header. The footer is set through reflection below.
	  PacketPlayOutPlayerListHeaderFooter headerPacket = new PacketPlayOutPlayerListHeaderFooter(tabHeader);
	  
	  //Footer per Reflection in das Feld "b" des Pakets setzen
	  try {
	    // "b" is the footer field in this v1_8_R3 packet class, and the name is tied to that
	    // server version.
	    Field field = headerPacket.getClass().getDeclaredField("b");
	    field.setAccessible(true);
	    field.set(headerPacket, tabFooter);
	  } catch (Exception e) {
	    e.printStackTrace();
	  } finally {
	    ((CraftPlayer) p).getHandle().playerConnection.sendPacket(headerPacket);
	  }
	}
}
