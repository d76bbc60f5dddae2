// Stand-in for a Bukkit event that a listener may cancel.
package org.bukkit.event;

public class Event {
	public boolean cancelled;
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
