// Stand-in for a Bukkit dropped item.
package org.bukkit.entity;

import org.bukkit.Location;

public class Item extends Entity { public Item(Location l) { super(EntityType.DROPPED_ITEM, l); } }
