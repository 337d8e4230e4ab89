/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file held as nested maps; a path's sections are split at each '.'. */
public class FileConfiguration {
	private final Map<String, Object> root;

	private FileConfiguration(Map<String, Object> root) {
		this.root = root == null ? new LinkedHashMap<String, Object>() : root;
	}

	/** Reads the file; a missing or empty one gives an empty configuration. */
	public static FileConfiguration load(File file) throws IOException {
		if (!file.exists()) {
			return new FileConfiguration(null);
		}
		try (InputStream in = new FileInputStream(file)) {
			return new FileConfiguration(new Yaml().<Map<String, Object>>load(in));
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(root, out);
		}
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object o : (List<?>) value) {
				list.add(String.valueOf(o));
			}
		}
		return list;
	}

	/**
	 * Here a section gives null; Bukkit's getString turns any non-null value, a section too, into
	 * its toString text.
	 */
	public String getString(String path) {
		Object value = get(path);
		return value == null || value instanceof Map ? null : String.valueOf(value);
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** A null value removes the key. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	/**
	 * Returns nothing here, unlike Bukkit, where createSection returns the new
	 * ConfigurationSection.
	 */
	public void createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}
}
