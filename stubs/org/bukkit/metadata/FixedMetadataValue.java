// Stand-in for Bukkit's metadata value.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue { public FixedMetadataValue(JavaPlugin owner, Object value) {} }
