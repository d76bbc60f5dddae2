// Stand-in for Bukkit's event of a player clicking.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

/**
 * Holds no clicked block or item, unlike Bukkit's.
 */
public class PlayerInteractEvent extends Event {
	Player player; Action action;
	public PlayerInteractEvent(Player player, Action action) { this.player = player; this.action = action; }
	public Player getPlayer() { return player; }
	public Action getAction() { return action; }
}
