/*
 * Implements throwable black holes for a Bukkit server. Right-clicking with a coal block whose
 * display name contains the configured item name throws a coal block item. A repeating task waits
 * for that item to land, places a tagged coal block one above it, records its location in the
 * shared list and starts a pull-and-kill task. After the cooldown, that task is stopped and the
 * block cleared. Tagged blocks cannot be broken, and every recorded location is set to air when
 * the plugin disables.
 */
package me.joseph.blackhole;

import java.util.ArrayList;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Builds a coal block stack of the given size whose display name is the configured item name,
	 * so onthrow will treat it as a black hole.
	 */
	public void GiveBlackHole(final Player p,final int Amount) {
		ItemStack s = new ItemStack(Material.COAL_BLOCK);
		s.setAmount(Amount);
		
		ItemMeta sm = s.getItemMeta();
		// Turns config colour codes into section-sign codes, so the default "&7BlackHole" becomes
		// "§7BlackHole", the same text onthrow searches for.
		sm.setDisplayName(getConfig().getString("item-name").replaceAll("&", "§"));
		s.setItemMeta(sm);
		
		p.getInventory().addItem(s);
	}
	
	/**
	 * Runs the same throw sequence as onthrow, but for a player passed in directly and without
	 * checking the held item, though removeitem still takes one from the hand.
	 */
	public void LaunchBlackHole(final Player p) {
		if(p.hasPermission("blackhole.use")) {
		try {
			final Item dropped = p.getWorld().dropItem(p.getEyeLocation(),
					new ItemStack(Material.COAL_BLOCK));
			// Speed is the unit look vector times the integer throw-velocity, so the default of 1
			// gives one block per tick.
			dropped.setVelocity(p.getEyeLocation().getDirection().normalize().multiply(getConfig().getInt("throw-velocity")));
			removeitem(p);
			final BukkitRunnable blackholeloop = new BukkitRunnable(){
				@Override
				public void run(){
					// Checked every "ticks" ticks until the item lands. The block is tagged and
					// recorded before start runs, so breaking is blocked and onDisable can clear
					// it.
					if(dropped.isOnGround()){
						dropped.getLocation().getWorld().getBlockAt(dropped.getLocation().add(0,1,0)).setType(Material.COAL_BLOCK);
						Block b = dropped.getWorld().getBlockAt(dropped.getLocation().add(0,1,0));
						set(b);
						block.add(b.getLocation());
						dropped.remove();	
						start(dropped.getLocation().add(0,1,0),dropped.getWorld().getBlockAt(dropped.getLocation().add(0,1,0)));
						this.cancel();				
					}
				}
			};
			blackholeloop.runTaskTimer(this, getConfig().getInt("ticks"),getConfig().getInt("ticks"));			
		} catch (Exception e1) {}
		}else {
			p.sendMessage(getConfig().getString("permission").replaceAll("&", "§"));
		}
	}
	
    /**
     * Each check below is an independent if, so one call can match several. Console reload and
     * give need no permission, while players need blackhole.reload or blackhole.give, and are
     * silently ignored without them.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (label.equalsIgnoreCase("blackhole")) {
        	if(sender instanceof Player || sender instanceof ConsoleCommandSender) {
        		if(sender instanceof Player && args.length == 0) {
        			Player p = (Player) sender;
        			p.sendMessage(ChatColor.GRAY + "BlackHole by PluginAuthor");
        			p.sendMessage(ChatColor.GRAY + "/blackhole give <player> <amount>");
        		}
        		if(sender instanceof ConsoleCommandSender) {
        			if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
        				reloadConfig();
        			}
        		}
        		if(sender instanceof Player && args.length == 1 && args[0].equalsIgnoreCase("reload")) {
    				Player p = (Player) sender;
    				if(p.hasPermission("blackhole.reload")) {
    				reloadConfig();
    				p.sendMessage(ChatColor.GREEN + "BlackHole has been reloaded successfully!");
    				}
        		}
        		if(sender instanceof ConsoleCommandSender) {
        			if(args.length == 3) {
        				if(args[0].equalsIgnoreCase("give")) {
        					if(Bukkit.getPlayer(args[1]) != null) {
        						ItemStack s = new ItemStack(Material.COAL_BLOCK);
        						// The amount comes straight from Integer.parseInt, so a
        						// non-numeric argument throws NumberFormatException out of this
        						// method.
        						s.setAmount(Integer.parseInt(args[2]));
        						ItemMeta sm = s.getItemMeta();
        						sm.setDisplayName(getConfig().getString("item-name").replaceAll("&", "§"));
        						s.setItemMeta(sm);
        						
        						Bukkit.getPlayer(args[1]).getInventory().addItem(s);
        					}
        				}
        			}
        		}
        		if(sender instanceof Player) {
        			if(args.length == 3) {
        				if(args[0].equalsIgnoreCase("give")) {
        					if(Bukkit.getPlayer(args[1]) != null) {
        						Player p = (Player) sender;
        						if(p.hasPermission("blackhole.give")) {
        						ItemStack s = new ItemStack(Material.COAL_BLOCK);
        						s.setAmount(Integer.parseInt(args[2]));
        						ItemMeta sm = s.getItemMeta();
        						sm.setDisplayName(getConfig().getString("item-name").replaceAll("&", "§"));
        						s.setItemMeta(sm);
        						
        						Bukkit.getPlayer(args[1]).getInventory().addItem(s);
        						}
        					}
        				}
        			}
        		}
        	} 	
        }
        // Returning true for every input keeps Bukkit from printing the command's usage text.
        return true;
    }
	
	/**
	 * With copyDefaults on, saveConfig writes any missing keys. "ticks" sets the period of both
	 * the landing check and the pull task, and "cooldown" sets the black hole's lifetime.
	 */
	public void onEnable() {
		
		getServer().getPluginManager().registerEvents(this, this);	
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("ticks", 10);
		getConfig().addDefault("cooldown", 10);
		getConfig().addDefault("radius", 5);
		getConfig().addDefault("item-name", "&7BlackHole");
		getConfig().addDefault("permission", "&cYou dont have permissions to use blackhole");
		getConfig().addDefault("damage-radius", 2);
		getConfig().addDefault("throw-velocity", 1);
		
		saveConfig();
		
	}
	/**
	 * Locations of live black-hole blocks, added on landing and removed in cancels. An ArrayList
	 * keeps duplicates, and remove drops only the first equal entry.
	 */
	ArrayList<Location> block = new ArrayList<Location>(); 
	@EventHandler
	public void onthrow(PlayerInteractEvent e) {
		// Only right clicks count. Any exception in the checks or the throw ends handling silently
		// through the empty catch.
		if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			try {
				if(!e.getPlayer().getItemInHand().getType().equals(Material.COAL_BLOCK)) return;
				if(!e.getPlayer().getItemInHand().getItemMeta().getDisplayName().contains(
						getConfig().getString("item-name").replaceAll("&", "§"))) return;
				
				if(e.getPlayer().hasPermission("blackhole.use")) {
					// Cancelling keeps the held block from being placed when the click hits a
					// block.
					e.setCancelled(true);
					final Item dropped = e.getPlayer().getWorld().dropItem(e.getPlayer().getEyeLocation(),
							new ItemStack(Material.COAL_BLOCK));
					dropped.setVelocity(e.getPlayer().getEyeLocation().getDirection().normalize().multiply(getConfig().getInt("throw-velocity")));
					removeitem(e.getPlayer());
					
					final BukkitRunnable blackholeloop = new BukkitRunnable(){
						@Override
						public void run(){
							if(dropped.isOnGround()){
								dropped.getLocation().getWorld().getBlockAt(dropped.getLocation().add(0,1,0)).setType(Material.COAL_BLOCK);
								Block b = dropped.getWorld().getBlockAt(dropped.getLocation().add(0,1,0));
								set(b);
								block.add(b.getLocation());
								dropped.remove();	
								start(dropped.getLocation().add(0,1,0),dropped.getWorld().getBlockAt(dropped.getLocation().add(0,1,0)));
								this.cancel();				
							}
						}
					};
					blackholeloop.runTaskTimer(this, getConfig().getInt("ticks"),getConfig().getInt("ticks"));				
				}else {
					e.getPlayer().sendMessage(getConfig().getString("permission").replaceAll("&", "§"));
				}
			} catch (Exception e1) {}
		}
		
	}
	/**
	 * The "blackhole" tag is owned by this plugin; onbreak looks for it and cancels removes it.
	 */
	public void set(Block b){
		b.setMetadata("blackhole", new FixedMetadataValue(this, "blackhole"));
	}
	@EventHandler
	public void onbreak(BlockBreakEvent e) {
		// Any tagged block survives a break attempt.
		if(e.getBlock().hasMetadata("blackhole")) {
			e.setCancelled(true);
		}
	}
	/**
	 * Every "ticks" ticks, plays the block's step sound, pulls non-player living entities within
	 * radius toward loc, and sets those within damage-radius to zero health. With defaults 5 and
	 * 2, a mob 4 blocks away is pulled and one 2 blocks away is killed.
	 */
	public void start(final Location loc,final Block b) {
		BukkitTask s = new BukkitRunnable(){
			@Override
			public void run() {
				b.getWorld().playEffect(b.getLocation(), Effect.STEP_SOUND, b.getTypeId());
				for (Entity ex : getNearbyEntities(loc, getConfig().getInt("radius"))) {
					if(ex.getType() != EntityType.PLAYER && ex instanceof LivingEntity) {
					pushBack(loc,ex);
					}
				}	
				for (final Entity e : getNearbyEntities(loc, getConfig().getInt("damage-radius"))) {
					if(e.getType() != EntityType.PLAYER && e instanceof LivingEntity) {
						if(e instanceof Damageable) {
						((Damageable) e).setHealth(0);
						
					}
					}
				}
			}
		}.runTaskTimer(this, getConfig().getInt("ticks"),getConfig().getInt("ticks"));
		// Scheduling the end straight away makes the lifetime count from the landing.
		cancels(s,b);
	}
	
	@Override
	public void onDisable() {
		// Placed blocks stay in the world, while their tags and tasks do not last past this point,
		// so each recorded block is cleared here.
		for(Location loc : block) {
			loc.getBlock().setType(Material.AIR);
		}
	}
	/**
	 * The delay is cooldown times 20 ticks, so the default of 10 gives 200 ticks.
	 */
	public void cancels(final BukkitTask s,final Block b) {
		
		// After the cooldown (in seconds) the black hole block is cleared and its task stopped
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				public void run() {
					// Entry, tag and block are cleared before the pull task is cancelled.
					block.remove(b.getLocation());
					b.removeMetadata("blackhole", Main.this);
					b.setType(Material.AIR);
					s.cancel();					
			 }
		},getConfig().getInt("cooldown") * 20);
	}

    /**
     * Velocity is the unit vector from the entity toward l. An entity 3 east and 4 south of l gets
     * (-0.6, 0, -0.8), a speed of one block per tick each time it is called.
     */
    public static void pushBack(Location l, Entity e) {
        Vector direction = l.toVector().subtract(e.getLocation().toVector()).normalize();
        e.setVelocity(direction);
    }
 
    /**
     * Returns all entities near a given location within a specific radius
     * @param l The location to check.
     * @param radius The radius around the location that should be searched for entities.
     * @return The entities that are near the <code>l</code>. No duplicates are allowed.
     */
    public static Entity[] getNearbyEntities(Location l, int radius) {
        // Radii under 16 scan one chunk in each direction; larger radii scan radius/16 + 1, so
        // the whole radius is covered wherever the centre stands in its chunk. For example,
        // radius 5 gives 1 (a 3x3 chunk area) and radius 40 gives 3 (7x7).
        int chunkRadius = radius < 16 ? 1 : radius / 16 + 1;
        // Collected into a set, so each entity appears at most once in the result.
        HashSet<Entity> radiusEntities = new HashSet<Entity>();
        for (int chX = 0 - chunkRadius; chX <=chunkRadius; chX ++){
            for (int chZ = 0 -chunkRadius; chZ <= chunkRadius; chZ++){
                // Truncates the centre to whole blocks and steps 16 blocks per offset, reaching
                // the neighbouring chunks on a (2*chunkRadius+1) square grid.
                int x=(int) l.getX(),y=(int) l.getY(),z=(int) l.getZ();
                for (Entity e : new Location(l.getWorld(),x+(chX*16),y,z+(chZ*16)).getChunk().getEntities()){            
                    if (e.getLocation().distance(l) <= radius && e.getLocation().getBlock() != l.getBlock())                   
                    	
                    	radiusEntities.add(e);
                }
            }
        }
        return radiusEntities.toArray(new Entity[radiusEntities.size()]);
    }
    
    /**
     * Takes one item from the held stack: a stack of 5 becomes 4, and a stack of 1 empties the
     * hand. updateInventory then resends the inventory to the client.
     */
    public void removeitem(Player p){
    	if (p.getItemInHand().getAmount() == 1) {
    		p.setItemInHand(null);
    		p.updateInventory();
    	}else {
	        p.getItemInHand().setAmount(p.getItemInHand().getAmount()-1);
	        p.updateInventory();
    	}
    }
}
