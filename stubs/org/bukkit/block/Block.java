// Stand-in for a Bukkit block.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class Block {
	World world; int x, y, z; String key;
	public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; key = x + " " + y + " " + z; }
	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public Material getType() { return world.blocks.getOrDefault(key, y < 64 ? Material.STONE : Material.AIR); }
	public int getTypeId() { return getType().ordinal(); }
	public void setType(Material m) { world.blocks.put(key, m); System.out.println("block " + m + " " + key); }
	public void setMetadata(String name, FixedMetadataValue v) { world.metadata.add(key + " " + name); }
	/**
	 * The owner is ignored, unlike Bukkit, which removes only that plugin's value.
	 */
	public void removeMetadata(String name, JavaPlugin owner) { world.metadata.remove(key + " " + name); }
	public boolean hasMetadata(String name) { return world.metadata.contains(key + " " + name); }
}
