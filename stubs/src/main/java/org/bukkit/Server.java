// Stand-in for the Spigot 1.8.8 server, written from the plug-in's calls; not the server itself.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

/**
 * Loads the plug-ins named on the command line and reads console lines: join NAME [PERMISSION...],
 * chat NAME TEXT (a TEXT that starts with / is a command), quit NAME, tab NAME, tick N, stop; any
 * other line is a console command.
 */
public class Server {
	final List<CraftPlayer> players = new ArrayList<CraftPlayer>();
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final ScoreboardManager scoreboardManager = new ScoreboardManager();
	final ConsoleCommandSender console = message -> print("[Console] " + message);
	/** Every line this console has shown, in order. */
	public final List<String> log = new ArrayList<String>();
	private final PrintWriter out = new PrintWriter(new OutputStreamWriter(System.out, StandardCharsets.UTF_8), true);
	private final Map<JavaPlugin, File> plugins = new LinkedHashMap<JavaPlugin, File>();

	/**
	 * In Bukkit, Server is an interface the platform implements; here it is a class built
	 * directly, and the newest one becomes what Bukkit's static methods return.
	 */
	public Server() {
		Bukkit.server = this;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public void print(String line) {
		log.add(line);
		out.println(line);
	}

	/** Loads the plug-in in a jar or class folder, in a class loader of its own, and enables it. */
	public void load(File jar) {
		try {
			URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()) {
				// Its own classes first, so that each load starts with fresh static fields.
				@Override
				protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
					Class<?> loaded = findLoadedClass(name);
					if (loaded != null) return loaded;
					try {
						return findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			};
			String main = new FileConfiguration(null, loader.findResource("plugin.yml")).getString("main");
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
			plugins.put(plugin, jar);
			plugin.onEnable();
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Could not load " + jar, e);
		}
	}

	private void disable(JavaPlugin plugin) {
		plugin.onDisable();
		plugins.remove(plugin);
		pluginManager.unregisterEvents(plugin);
		scheduler.cancelTasks(plugin);
	}

	/**
	 * Only disables each plug-in and loads its jar again in a fresh class loader; Bukkit's reload
	 * also refreshes server settings, and nothing else is reset here.
	 */
	public void reload() {
		List<File> jars = new ArrayList<File>(plugins.values());
		for (JavaPlugin plugin : new ArrayList<JavaPlugin>(plugins.keySet())) disable(plugin);
		for (File jar : jars) load(jar);
	}

	/**
	 * Returns nothing and knows only the plug-ins' own commands, by name or alias; Bukkit's
	 * dispatchCommand returns whether a command was found and also knows the server's built-in
	 * commands.
	 */
	public void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		for (JavaPlugin plugin : plugins.keySet()) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	/** Runs one console line; false once the server has stopped. */
	public boolean handle(String line) {
		String[] words = line.trim().split(" +", 3);
		CraftPlayer player = words.length > 1 ? (CraftPlayer) Bukkit.getPlayer(words[1]) : null;
		switch (words[0]) {
		case "join":
			player = new CraftPlayer(words[1], words.length > 2 ? words[2].split(" +") : new String[0]);
			players.add(player);
			PlayerJoinEvent join = new PlayerJoinEvent(player, "\u00a7e" + player.getName() + " joined the game.");
			pluginManager.callEvent(join);
			sendToPlayers(join.getJoinMessage());
			break;
		case "chat":
			if (words[2].startsWith("/")) {
				dispatch(player, words[2].substring(1));
				break;
			}
			// The event runs on the calling thread, and the result goes to every player and the
			// console through broadcastMessage, while the server formats chat asynchronously and
			// sends it only to the event's recipients.
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, words[2]);
			pluginManager.callEvent(chat);
			if (!chat.isCancelled()) {
				Bukkit.broadcastMessage(String.format(chat.getFormat(), player.getDisplayName(), chat.getMessage()));
			}
			break;
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game.");
			pluginManager.callEvent(quit);
			sendToPlayers(quit.getQuitMessage());
			players.remove(player);
			break;
		case "tab":
			printTab(player);
			break;
		case "tick":
			for (long tick = Long.parseLong(words[1]); tick > 0; tick--) scheduler.tick();
			break;
		case "stop":
			for (JavaPlugin plugin : new ArrayList<JavaPlugin>(plugins.keySet())) disable(plugin);
			return false;
		case "":
			break;
		default:
			dispatch(console, line);
		}
		return true;
	}

	private void sendToPlayers(String message) {
		if (message == null) return;
		for (CraftPlayer player : players) player.sendMessage(message);
	}

	/** The tab list as the player's client shows it: header, each player by team name then name, footer. */
	private void printTab(CraftPlayer player) {
		Scoreboard board = player.getScoreboard();
		Map<String, String> rows = new TreeMap<String, String>();
		for (CraftPlayer other : players) {
			Team team = board == null ? null : board.getEntryTeam(other.getName());
			String name = other.getName();
			rows.put(team == null ? "\n" + name : team.getName() + "\n" + name, team == null ? name : team.getPrefix() + name);
		}
		String tab = "[" + player.getName() + " tab] ";
		PlayerConnection connection = player.getHandle().playerConnection;
		if (connection.header != null) print(tab + connection.header.getText());
		for (String row : rows.values()) print(tab + row);
		if (connection.footer != null) print(tab + connection.footer.getText());
	}

	public static void main(String[] args) throws IOException {
		Server server = new Server();
		for (String jar : args) server.load(new File(jar));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				if (!server.handle(line)) return;
			} catch (RuntimeException e) {
				server.console.sendMessage("\u00a7c" + e);
			}
		}
		server.handle("stop");
	}
}
