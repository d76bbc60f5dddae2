// Stand-in for a Bukkit chunk: a 16x16 column.
package org.bukkit;

import org.bukkit.entity.Entity;

public class Chunk {
	World world; int x, z;
	Chunk(Location l) { world = l.getWorld(); x = (int) Math.floor(l.getX()) >> 4; z = (int) Math.floor(l.getZ()) >> 4; }
	public Entity[] getEntities() {
		return world.entities.stream().filter(e -> { Chunk c = e.getLocation().getChunk(); return c.x == x && c.z == z; }).toArray(Entity[]::new);
	}
}
