package me.solrilin.stargate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Wool;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a new folder and loads the plugin from the classpath as a server
 * loads it (plugin.yml, main class, onEnable); the helpers act as the player Steve.
 */
abstract class PluginTest {

	@TempDir
	File folder;
	Server server;
	StarGate plugin;
	Player steve;
	World world;
	SG a, b;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
		steve = server.getPlayer();
		world = steve.getWorld();
		plugin = (StarGate) server.loadPlugin(null);
	}

	void reload() throws Exception {
		server.reload();
		plugin = PlayerListener.plugin;
	}

	List<String> say(String line) {
		steve.messages.clear();
		server.dispatchCommand(steve, line);
		return new ArrayList<String>(steve.messages);
	}

	void tp(Location to, float yaw) {
		to = to.clone();
		to.setYaw(yaw);
		steve.teleport(to);
	}

	/** Steve stands at (x, 64, z) looking at yaw and creates the gate. */
	SG create(String name, int x, int z, float yaw) {
		tp(new Location(world, x, 64, z), yaw);
		say("/sgate create " + name);
		return plugin.getStargate(name);
	}

	void press(SG gate) {
		steve.messages.clear();
		server.getPluginManager().callEvent(new PlayerInteractEvent(steve, gate.getButtonLoc().getBlock()));
	}

	boolean click(SG gate, int slot, boolean left) {
		InventoryClickEvent event = new InventoryClickEvent(gate.getDispenser().getInventory(), slot, left);
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	/** The wool colour in a slot of the gate's dispenser, 16 when empty. */
	int colour(SG gate, int slot) {
		ItemStack item = gate.getDispenser().getInventory().getItem(slot);
		return item == null ? 16 : ((Wool) item.getData()).getColor().getData();
	}

	Material at(Location loc) {
		return loc.getBlock().getType();
	}

	/** Counts the gate's 21 plane blocks that hold water. */
	int water(SG gate) {
		int n = 0;
		for (int i = 0; i < 21; i++) {
			n += at(gate.wormHoleLoc.get(i)) == Material.STATIONARY_WATER ? 1 : 0;
		}
		return n;
	}

	int lampsOn(SG gate) {
		int n = 0;
		for (Location l : gate.rslArray) {
			n += at(l) == Material.REDSTONE_LAMP_ON ? 1 : 0;
		}
		return n;
	}

	/** Numbers the new gate by its first press after left-clicking slot 0 steps times. */
	SG numbered(String name, int x, int z, float yaw, int steps) {
		SG gate = create(name, x, z, yaw);
		dial(gate, steps);
		return gate;
	}

	/** Gates A (number 0,0,0,0,16,0,0,16,0) and B (slot 0 is 1) facing alike; A dials B and both open. */
	void openAB() {
		a = numbered("A", 0, 0, 0, 0);
		b = numbered("B", 20, 0, 0, 1);
		dial(a, 1);
		server.tick(128);
	}

	void assertClosed(SG... gates) {
		for (SG gate : gates) {
			assertFalse(gate.isOn());
			assertEquals(0, water(gate));
			assertEquals(0, lampsOn(gate));
		}
	}

	void assertAt(Location expected, Entity en) {
		assertEquals(expected.getBlock(), en.getLocation().getBlock());
	}

	/** Left-clicks the gate's slot 0 steps times, then presses its button. */
	void dial(SG caller, int steps) {
		for (int i = 0; i < steps; i++) {
			click(caller, 0, true);
		}
		press(caller);
	}
}
