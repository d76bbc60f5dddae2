// Stand-in for a Minecraft server, its plugin manager and scheduler (20 ticks a second); main() is its console.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public World world = new World();
	public FileConfiguration config;
	public JavaPlugin plugin;
	List<Listener> listeners = new ArrayList<>();
	List<BukkitTask> tasks = new ArrayList<>();
	Map<String, Player> players = new HashMap<>();
	Map<?, ?> commands;
	long now;

	public Server() throws Exception {
		Bukkit.server = this;
		Map<?, ?> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) yml.get("commands");
		config = new FileConfiguration(new File("plugins/" + yml.get("name") + "/config.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}
	public Server getPluginManager() { return this; }
	public Server getScheduler() { return this; }
	public void registerEvents(Listener l, JavaPlugin p) { listeners.add(l); }
	/**
	 * Handlers run regardless of priority or earlier cancellation here, unlike Bukkit, which
	 * orders them by priority and skips ignoreCancelled handlers.
	 */
	public void callEvent(Event e) throws Exception {
		for (Listener l : listeners) for (Method m : l.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(e)) m.invoke(l, e);
	}
	public BukkitTask schedule(Runnable r, long delay, long period) { BukkitTask t = new BukkitTask(r, now + delay, period); tasks.add(t); return t; }
	/**
	 * The plugin argument is ignored, so unlike Bukkit, disabling the plugin neither cancels its
	 * tasks nor drops its listeners.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin p, Runnable r, long delay) { schedule(r, delay, 0); }
	public void tick(int n) {
		for (; n > 0; n--) {
			now++;
			for (Entity e : world.entities) e.tick();
			for (BukkitTask t : new ArrayList<>(tasks)) if (!t.cancelled && t.next <= now) {
				if (t.period < 1) t.cancel(); else t.next += t.period;
				t.task.run();
			}
			tasks.removeIf(t -> t.cancelled);
		}
	}
	public void dispatch(CommandSender s, String line) {
		String[] w = line.split(" ");
		// The boolean from onCommand is ignored here, unlike Bukkit, which sends the command's
		// usage text when it is false.
		if (commands.containsKey(w[0])) plugin.onCommand(s, new Command(), w[0], Arrays.copyOfRange(w, 1, w.length));
		else s.sendMessage("Unknown command: " + w[0]);
	}
	Location at(String[] w) { return new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])); }

	public void run(String line) throws Exception {
		String[] w = line.split(" ");
		Player p = players.get(w[0]);
		if (w[0].equals("join")) players.put(w[1], new Player(w[1], Arrays.asList(w).subList(2, w.length), new Location(world, 0.5, 64, 0.5)));
		else if (p != null && w[1].startsWith("/")) dispatch(p, line.substring(line.indexOf('/') + 1));
		else if (p != null && w[1].equals("use")) callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
		else if (p != null && w[1].equals("break")) {
			BlockBreakEvent e = new BlockBreakEvent(world.getBlockAt(at(w)));
			callEvent(e);
			if (e.cancelled) System.out.println("break cancelled"); else e.getBlock().setType(Material.AIR);
		} else if (w[0].equals("spawn")) new LivingEntity(EntityType.valueOf(w[1]), at(w));
		else if (w[0].equals("tick")) tick(Integer.parseInt(w[1]));
		else if (w[0].equals("list")) for (Entity e : world.entities) System.out.println(e);
		else dispatch((ConsoleCommandSender) System.out::println, line);
	}
	public static void main(String[] args) throws Exception {
		Server s = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String l; (l = in.readLine()) != null && !l.equals("stop");)
			try { s.run(l); } catch (Exception e) { System.out.println("error: " + e); }
		s.plugin.onDisable();
	}
}
