// Stand-in for a Bukkit location: a world and x y z. Players here all face +z (south).
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	World world; double x, y, z;
	public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public Location add(double dx, double dy, double dz) { x += dx; y += dy; z += dz; return this; }
	public Location clone() { return new Location(world, x, y, z); }
	public Vector toVector() { return new Vector(x, y, z); }
	public Vector getDirection() { return new Vector(0, 0, 1); }
	/**
	 * The worlds are ignored here, unlike Bukkit, which throws when the two locations are in
	 * different worlds.
	 */
	public double distance(Location l) { return toVector().subtract(l.toVector()).length(); }
	public Block getBlock() { return world.getBlockAt(this); }
	public Chunk getChunk() { return new Chunk(this); }
	public boolean equals(Object o) { return o instanceof Location && ((Location) o).world == world && o.toString().equals(toString()); }
	public String toString() { return x + " " + y + " " + z; }
}
