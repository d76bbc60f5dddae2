// Stand-in for Bukkit's entity types.
package org.bukkit.entity;

public enum EntityType { PLAYER, ZOMBIE, DROPPED_ITEM }
