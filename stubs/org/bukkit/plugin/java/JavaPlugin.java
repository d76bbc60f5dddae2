// Stand-in for Bukkit's plugin base class.
package org.bukkit.plugin.java;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	Server server = Bukkit.getServer();
	public Server getServer() { return server; }
	public FileConfiguration getConfig() { return server.config; }
	public void saveConfig() { server.config.save(); }
	/**
	 * This re-reads in place, whereas Bukkit builds a new config object.
	 */
	public void reloadConfig() { server.config.load(); }
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
