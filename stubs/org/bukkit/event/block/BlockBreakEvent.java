// Stand-in for Bukkit's event of a player breaking a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
	Block block;
	public BlockBreakEvent(Block block) { this.block = block; }
	public Block getBlock() { return block; }
}
