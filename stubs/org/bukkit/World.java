// Stand-in for a Minecraft world: one flat world, STONE below y 64 and AIR above unless set.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	public List<Entity> entities = new ArrayList<>();
	public Map<String, Material> blocks = new HashMap<>();
	public Set<String> metadata = new HashSet<>();
	public Block getBlockAt(Location l) { return new Block(this, (int) Math.floor(l.x), (int) Math.floor(l.y), (int) Math.floor(l.z)); }
	public Item dropItem(Location l, ItemStack s) { return new Item(l); }
	public void playEffect(Location l, Effect e, int data) { System.out.println("effect " + e + " " + l); }
}
