// Stand-in for a Bukkit event.
package org.bukkit.event;

public class Event {
	public boolean cancelled;
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
