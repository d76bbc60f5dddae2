// Stand-in for a Bukkit player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player extends LivingEntity implements CommandSender {
	String name; List<String> permissions; PlayerInventory inventory = new PlayerInventory();
	public Player(String name, List<String> permissions, Location l) { super(EntityType.PLAYER, l); this.name = name; this.permissions = permissions; }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
	/**
	 * This is an exact list match with no operators or permission defaults, unlike Bukkit.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.slots[0]; }
	public void setItemInHand(ItemStack s) { inventory.slots[0] = s; }
	public void updateInventory() {}
	public String toString() { return name + " " + super.toString() + " " + Arrays.toString(inventory.slots); }
}
