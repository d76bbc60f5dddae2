// Stand-in for Bukkit's chat colours: each is its § colour code.
package org.bukkit;

public class ChatColor { public static final String GRAY = "§7", GREEN = "§a"; }
