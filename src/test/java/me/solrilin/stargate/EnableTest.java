/*
 * Checks what onEnable does with the config file: a fresh start writes an empty name list, and
 * gates saved by hand before loading can be dialled. Reload cases follow: gates that were open
 * come back shut and still work, and a gate with no number stores one at its first press after the
 * reload. Each reload makes a new plugin instance, so the tests fetch the gates again after it.
 */
package me.solrilin.stargate;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

class EnableTest extends PluginTest {

	@Test
	void enableWritesTheDefaultConfigAndLoadsTheSavedGates() throws Exception {
		// The stub server gives each plugin the folder plugins/<name> under the test folder.
		File file = new File(folder, "plugins/StarGate/config.yml");
		assertEquals("StarGateNames: []\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

		// A gate saved by an earlier run, whose button and dispenser stand in the world.
		server.stop();
		List<String> hole = new ArrayList<String>();
		List<String> lamps = new ArrayList<String>();
		// i % 9 gives x 0 to 8 and 70 + i / 9 gives y 70 to 75, so i = 20 is "2,72,50,world"; the
		// lamps run along x at y 60.
		for (int i = 0; i < 54; i++) {
			hole.add(i % 9 + "," + (70 + i / 9) + ",50,world");
			lamps.add(i + ",60,50,world");
		}
		FileConfiguration config = FileConfiguration.load(file);
		config.set("StarGateNames", Arrays.asList("Home"));
		config.set("StarGates.Home.WormHoleLocs", hole);
		config.set("StarGates.Home.RSLLocs", lamps.subList(0, 8));
		config.set("StarGates.Home.Button", "0,65,40,world");
		config.set("StarGates.Home.Dispenser", "1,65,40,world");
		config.set("StarGates.Home.Front", 180);
		config.set("StarGates.Home.Number", Arrays.asList("1", "0", "0", "0", "16", "0", "0", "16", "0"));
		config.save(file);
		// The in-memory world starts as all AIR, so the saved button and dispenser are placed by
		// hand before the plugin loads.
		new Location(world, 0, 65, 40).getBlock().setType(Material.STONE_BUTTON);
		new Location(world, 1, 65, 40).getBlock().setType(Material.DISPENSER);
		// server.stop() dropped the first instance, so this enables a new one that reads the
		// edited file.
		plugin = (StarGate) server.loadPlugin(null);

		SG home = plugin.getStargate("Home");
		// A's slot 0 starts at 0, and one step makes it 1, matching Home's saved first digit.
		a = numbered("A", 0, 0, 0, 0);
		dial(a, 1);
		server.tick(128);
		assertEquals(21, water(home));
		// (7, 60, 50) is the last of the eight saved lamps, and it is expected to be lit.
		assertEquals(Material.REDSTONE_LAMP_ON, at(new Location(world, 7, 60, 50)));
	}

	@Test
	void reloadShutsOpenGatesAndTheyLoadAndWorkAgain() throws Exception {
		openAB();
		reload();
		// The old a and b belong to the disabled instance, so the new gate objects are fetched.
		a = plugin.getStargate("A");
		b = plugin.getStargate("B");
		assertClosed(a, b);
		// Slot 0 was left at 1 by the dial and is expected back at 0.
		assertEquals(0, colour(a, 0));

		dial(a, 1);
		server.tick(128);
		tp(a.wormHoleLoc.get(20), 0);
		server.tick(1);
		assertAt(b.wormHoleLoc.get(20), steve);
	}

	@Test
	void aGateNeverNumberedStoresItsNumberAtItsFirstPressAfterAReload() throws Exception {
		create("A", 0, 0, 0);
		reload();
		a = plugin.getStargate("A");
		press(a);
		server.tick(10);
		assertFalse(a.isOn());
		assertArrayEquals(new int[] {0, 0, 0, 0, 16, 0, 0, 16, 0}, a.getNumber());
	}
}
