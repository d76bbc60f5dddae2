// Stand-in for Bukkit's runnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	BukkitTask task;
	public BukkitTask runTaskTimer(JavaPlugin p, long delay, long period) { return task = Bukkit.getServer().schedule(this, delay, period); }
	/**
	 * Unscheduled, this throws NullPointerException; Bukkit throws IllegalStateException.
	 */
	public void cancel() { task.cancel(); }
}
