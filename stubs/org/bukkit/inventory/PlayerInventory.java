// Stand-in for a player's hotbar; slot 0 is the hand.
package org.bukkit.inventory;

public class PlayerInventory {
	public ItemStack[] slots = new ItemStack[9];
	public void addItem(ItemStack s) { for (int i = 0;; i++) if (slots[i] == null) { slots[i] = s; return; } }
}
