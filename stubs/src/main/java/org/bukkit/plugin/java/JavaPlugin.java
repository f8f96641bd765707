// Stand-in for the Spigot 1.8.8 server, written from the plug-in's calls; not the server itself.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/** Reads its plugin.yml and config.yml through the class loader the server made for it, so it knows them while it is built. */
public abstract class JavaPlugin implements CommandExecutor {
	/**
	 * Any URLClassLoader serves here, while Bukkit's JavaPlugin throws unless the platform's own
	 * plug-in class loader loaded it.
	 */
	private final URLClassLoader loader = (URLClassLoader) getClass().getClassLoader();
	private final FileConfiguration description = new FileConfiguration(null, loader.findResource("plugin.yml"));
	private final File configFile = new File(new File("plugins", getName()), "config.yml");
	private final List<PluginCommand> commands = new ArrayList<PluginCommand>();
	private FileConfiguration config;

	protected JavaPlugin() {
		Object names = description.get("commands");
		if (names instanceof Map) {
			for (Object name : ((Map<?, ?>) names).keySet()) {
				String path = "commands." + name + ".";
				commands.add(new PluginCommand(name.toString(), this, description.getStringList(path + "aliases"),
						description.getString(path + "usage")));
			}
		}
	}

	public String getName() {
		return description.getString("name");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(configFile, loader.findResource("config.yml"));
	}

	public void saveDefaultConfig() {
		if (configFile.exists()) return;
		configFile.getParentFile().mkdirs();
		try (InputStream in = loader.findResource("config.yml").openStream()) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The command by name or alias, in any case. */
	public PluginCommand getCommand(String name) {
		for (PluginCommand command : commands) {
			if (command.matches(name)) return command;
		}
		return null;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}
}
