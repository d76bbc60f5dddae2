// Stand-in for Bukkit's damageable entity.
package org.bukkit.entity;

public interface Damageable { void setHealth(double health); }
