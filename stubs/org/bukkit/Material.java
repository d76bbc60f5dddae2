// Stand-in for Bukkit's block and item types.
package org.bukkit;

public enum Material { AIR, STONE, COAL_BLOCK }
