// Stand-in for a Bukkit mob: setHealth(0) kills it and it leaves the world.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity implements Damageable {
	public LivingEntity(EntityType type, Location l) { super(type, l); }
	public void setHealth(double health) { if (health <= 0) { System.out.println("death " + this); remove(); } }
}
