// Stand-in for a Bukkit entity: moves by its velocity each tick, falls, lands on solid blocks.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.util.Vector;

public class Entity {
	EntityType type; Location location; Vector velocity = new Vector(0, 0, 0); boolean onGround;
	public Entity(EntityType type, Location l) { this.type = type; location = l; l.getWorld().entities.add(this); }
	public EntityType getType() { return type; }
	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }
	public void setVelocity(Vector v) { velocity = v; }
	public boolean isOnGround() { return onGround; }
	public void remove() { getWorld().entities.remove(this); }
	/**
	 * Not in Bukkit: each call adds gravity and moves; landing snaps on top and stops all motion.
	 */
	public void tick() {
		velocity.y -= 0.04;
		location.add(velocity.x, velocity.y, velocity.z);
		onGround = location.getBlock().getType() != Material.AIR;
		if (onGround) { location.add(0, Math.floor(location.getY()) + 1 - location.getY(), 0); velocity = new Vector(0, 0, 0); }
	}
	public String toString() { return type + " " + location; }
}
