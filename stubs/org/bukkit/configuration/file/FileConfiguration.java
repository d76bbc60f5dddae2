// Stand-in for Bukkit's config.yml: file values over defaults, by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	File file; Map<String, Object> defaults = new LinkedHashMap<>(); Map<String, Object> values; boolean copyDefaults;
	public FileConfiguration(File file) { this.file = file; load(); }
	public void load() {
		try (Reader r = Files.newBufferedReader(file.toPath())) { values = new Yaml().load(r); } catch (IOException e) { values = null; }
		if (values == null) values = new LinkedHashMap<>();
	}
	public void save() {
		Map<String, Object> all = new LinkedHashMap<>(copyDefaults ? defaults : values);
		all.putAll(values);
		file.getParentFile().mkdirs();
		try { Files.write(file.toPath(), new Yaml().dumpAsMap(all).getBytes("UTF-8")); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copy) { copyDefaults = copy; }
	public void addDefault(String key, Object value) { defaults.put(key, value); }
	Object get(String key) { return values.containsKey(key) ? values.get(key) : defaults.get(key); }
	/**
	 * A non-string value throws here, whereas Bukkit returns its toString().
	 */
	public String getString(String key) { return (String) get(key); }
	/**
	 * A key absent from both file and defaults throws here, unlike Bukkit, which gives 0.
	 */
	public int getInt(String key) { return ((Number) get(key)).intValue(); }
}
