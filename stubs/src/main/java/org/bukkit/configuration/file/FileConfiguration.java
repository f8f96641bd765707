// Stand-in for the Spigot 1.8.8 server, written from the plug-in's calls; not the server itself.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A YAML file read into dotted paths, keys as text, with defaults for the paths it lacks. */
public class FileConfiguration {
	private final Map<String, Object> values = new HashMap<String, Object>();
	private final Map<String, Object> defaults = new HashMap<String, Object>();

	public FileConfiguration(File file, URL defaultsFile) {
		try {
			if (file != null && file.exists()) read(new FileInputStream(file), values);
			if (defaultsFile != null) read(defaultsFile.openStream(), defaults);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void read(InputStream in, Map<String, Object> into) throws IOException {
		try (InputStream stream = in) {
			Object root = new Yaml().load(stream);
			if (root instanceof Map) flatten("", (Map<?, ?>) root, into);
		}
	}

	private static void flatten(String prefix, Map<?, ?> section, Map<String, Object> into) {
		for (Map.Entry<?, ?> entry : section.entrySet()) {
			String path = prefix + entry.getKey();
			into.put(path, entry.getValue());
			if (entry.getValue() instanceof Map) flatten(path + ".", (Map<?, ?>) entry.getValue(), into);
		}
	}

	public Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) list.add(String.valueOf(item));
		}
		return list;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	/** Nothing here writes the configuration back, so there is nowhere to copy the defaults to. */
	public FileConfiguration copyDefaults(boolean value) {
		return this;
	}
}
