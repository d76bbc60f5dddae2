/*
 * Runs the plugin through the stub Server's console. Each test writes config.yml and starts a
 * fresh Server, which loads and enables the plugin, and joins Steve with the blackhole permissions
 * and Alex with none. The test then feeds console lines and compares what was printed or what sits
 * in the hand slots. run() returns everything printed since the previous call and then empties the
 * buffer, so each assertion sees only recent output.
 */
package me.joseph.blackhole;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.*;

public class MainTest {
	/**
	 * These are the expected prints: the message for a throw without blackhole.use, and
	 * Block.setType's line when a thrown black hole comes to rest at block 0 65 9.
	 */
	static final String DENIED = "[Alex] §cYou dont have permissions to use blackhole\n", LANDED = "block COAL_BLOCK 0 65 9\n";
	final Path config = Paths.get("plugins/BlackHole/config.yml");
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server s; Main main; Player steve, alex;

	@Before public void start() throws Exception { start(""); }
	@After public void clean() throws IOException { Files.delete(config); }
	void start(String yml) throws Exception {
		Files.createDirectories(config.getParent());
		Files.write(config, yml.getBytes());
		System.setOut(new PrintStream(out, true, "UTF-8"));
		s = new Server();
		main = (Main) s.plugin;
		// Words after a joined name become that player's permissions, so Alex has none.
		run("join Steve blackhole.use blackhole.give blackhole.reload", "join Alex");
		steve = Bukkit.getPlayer("Steve"); alex = Bukkit.getPlayer("Alex");
	}
	String run(String... lines) {
		// The finally reset empties the buffer even when a line throws, so output never carries
		// into the next call.
		try { for (String l : lines) s.run(l); return out.toString("UTF-8"); } catch (Exception e) { throw new RuntimeException(e); } finally { out.reset(); }
	}
	String hand(Player p) { return p.getInventory().slots[0] + ", " + p.getInventory().slots[1]; }

	@Test public void enableWritesDefaultsKeepingSetValues() throws Exception {
		start("radius: 7");
		// Only radius keeps the written value; every other key is a default the plugin added, and
		// it is written in the order it was added.
		assertEquals("ticks: 10\ncooldown: 10\nradius: 7\nitem-name: '&7BlackHole'\npermission: '&cYou dont have permissions to use blackhole'\ndamage-radius: 2\nthrow-velocity: 1\n",
				new String(Files.readAllBytes(config)));
	}
	@Test public void help() {
		assertEquals("[Steve] §7BlackHole by PluginAuthor\n[Steve] §7/blackhole give <player> <amount>\n", run("Steve /blackhole"));
	}
	@Test public void giveNeedsPermissionAndOnlinePlayer() {
		// Only Steve's give to Alex works: Alex lacks blackhole.give and Nobody is not online, so
		// Steve's two slots stay empty.
		run("Steve /blackhole give Alex 3", "Alex /blackhole give Alex 1", "Steve /blackhole give Nobody 1");
		assertEquals("COAL_BLOCK x3 §7BlackHole, null, null, null", hand(alex) + ", " + hand(steve));
	}
	@Test public void reloadNeedsPermission() throws Exception {
		Files.write(config, "item-name: Hole".getBytes());
		assertEquals("[Steve] §aBlackHole has been reloaded successfully!\n", run("Alex /blackhole reload", "Steve /blackhole give Steve 1", "Steve /blackhole reload", "Steve /blackhole give Steve 1"));
		assertEquals("COAL_BLOCK x1 §7BlackHole, COAL_BLOCK x1 Hole", hand(steve));
	}
	@Test public void consoleGivesAndReloads() throws Exception {
		run("blackhole give Steve 2", "blackhole give Nobody 2");
		Files.write(config, "item-name: Hole".getBytes());
		run("blackhole reload", "blackhole give Steve 1");
		assertEquals("COAL_BLOCK x2 §7BlackHole, COAL_BLOCK x1 Hole", hand(steve));
	}
	@Test public void throwNeedsNamedItemAndPermission() throws Exception {
		run("Steve /blackhole give Steve 2", "Steve /blackhole give Alex 1");
		PlayerInteractEvent click = new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR);
		s.callEvent(click);
		assertTrue(click.cancelled && hand(steve).startsWith("COAL_BLOCK x1 §7"));
		assertEquals(DENIED, run("Steve use", "Alex use"));
		steve.setItemInHand(new ItemStack(Material.COAL_BLOCK));
		// The unnamed coal block is not thrown, so the two landings come from the click above and
		// Steve's earlier use.
		assertEquals(LANDED + LANDED, run("Steve use", "tick 10"));
		assertEquals("COAL_BLOCK x1 null, null, COAL_BLOCK x1 §7BlackHole, null", hand(steve) + ", " + hand(alex));
	}
	@Test public void blackHolePullsAndKillsMobsUntilCooldown() throws Exception {
		start("throw-velocity: 0");
		run("Steve /blackhole give Steve 1", "spawn ZOMBIE 1.5 64 0.5", "spawn ZOMBIE 4.5 64 0.5", "spawn ZOMBIE 10.5 64 0.5", "Steve use", "tick 10");
		assertEquals("effect STEP_SOUND 0.0 65.0 0.0\ndeath ZOMBIE 1.5 64.0 0.5\n", run("tick 11"));
		// Steve and Alex are entities 0 and 1, so once the nearest zombie dies, index 2 is the one
		// spawned at 4.5 and index 3 the one at 10.5.
		assertTrue(s.world.entities.get(2).getLocation().getX() < 4.5);
		assertEquals("0.5 64.0 0.5 10.5 64.0 0.5", steve.getLocation() + " " + s.world.entities.get(3).getLocation());
		assertTrue(run("tick 189").endsWith("block AIR 0 65 0\n"));
		assertEquals("", run("tick 100"));
	}
	@Test public void largeRadiusReachesFurtherChunks() throws Exception {
		start("radius: 20");
		// -18.5 floors to -19, and -19 >> 4 is chunk -2, two chunks west of chunk 0, which holds
		// the landing block.
		run("Steve /blackhole give Steve 1", "spawn ZOMBIE -18.5 64 9.6", "Steve use", "tick 21");
		assertTrue(s.world.entities.get(2).getLocation().getX() > -18.5);
	}
	@Test public void blackHoleCannotBeBroken() {
		run("Steve /blackhole give Steve 1", "Steve use", "tick 10");
		assertEquals("break cancelled\nblock AIR 0 63 9\n", run("Steve break 0 65 9", "Steve break 0 63 9"));
		run("tick 200");
		assertEquals("block AIR 0 65 9\n", run("Steve break 0 65 9"));
	}
	@Test public void shutdownClearsOnlyActiveBlackHoles() {
		// The first hole is already cleared by tick 210, so disabling clears only the second.
		run("Steve /blackhole give Steve 2", "Steve use", "tick 210", "Steve use", "tick 10");
		main.onDisable();
		assertEquals("block AIR 0 65 9\n", run());
	}
	@Test public void otherCodeGivesAndLaunches() {
		main.GiveBlackHole(steve, 1);
		assertEquals("COAL_BLOCK x1 §7BlackHole, null", hand(steve));
		main.LaunchBlackHole(steve);
		main.LaunchBlackHole(alex);
		// The direct call for Alex printed DENIED, but run() returns it only now, along with
		// everything printed since its last call.
		assertEquals(DENIED + LANDED, run("tick 10"));
		assertEquals("null, null", hand(steve));
	}
}
