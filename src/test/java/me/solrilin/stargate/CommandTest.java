/*
 * Runs the /sgate command through the stub server's dispatchCommand and checks what each sender is
 * told, where create puts the gate's blocks for each facing, and what create, number and delete
 * leave in the saved config. Steve is an op, so he passes every permission check; the tests also
 * use a non-op guest and a console sender that is not a Player.
 */
package me.solrilin.stargate;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {

	@Test
	void helpGoesOnlyToHoldersOfTheHelpPermission() {
		// say returns only the lines Steve got for this one command, so the help list is compared
		// exactly and in order.
		assertEquals(Arrays.asList("/sgate create", "/sgate number", "/sgate delete"), say("/sgate"));
		// The guest is spawned as a non-op, and the stub Player then answers false to every
		// permission, so nothing is sent back.
		Player guest = world.spawn(new Player("Alex", false, new Location(world, 0, 64, 0)));
		server.dispatchCommand(guest, "/sgate");
		assertEquals(Collections.emptyList(), guest.messages);

		List<String> toConsole = new ArrayList<String>();
		// This sender holds every permission but is not a Player, so the test expects the refusal
		// rather than the help list.
		server.dispatchCommand(new CommandSender() {
			public void sendMessage(String message) {
				toConsole.add(message);
			}

			public boolean hasPermission(String name) {
				return true;
			}
		}, "/sgate");
		assertEquals(Collections.singletonList("\u00a7cOnly Players Can Use StarGate Commands"), toConsole);
	}

	@Test
	void createBuildsTheGateForEachFacingAndRefusesAnExistingName() {
		// yaw, then button, dispenser and top lamp as x and z offsets from where Steve stands, and front.
		// A yaw of -90 is 270 turned once more.
		int[][] layouts = {{45, -3, 0, -4, 1, 0, 5, 180}, {46, 0, -3, -1, -4, -5, 0, 270},
				{225, 3, 0, 4, -1, 0, -5, 0}, {226, 0, 3, 1, 4, 5, 0, 90}, {-90, 0, 3, 1, 4, 5, 0, 90}};
		// Each gate is built 100 blocks further along x so none overlaps another; with i = 1 the
		// button is expected at (100, 65, -3).
		for (int i = 0; i < layouts.length; i++) {
			int[] l = layouts[i];
			int x = 100 * i;
			tp(new Location(world, x, 64, 0), l[0]);
			assertEquals(Collections.singletonList("\u00a7aStarGate Created"), say("/sgate create G" + i));
			assertEquals(Material.STONE_BUTTON, at(new Location(world, x + l[1], 65, l[2])));
			assertEquals(Material.DISPENSER, at(new Location(world, x + l[3], 65, l[4])));
			assertEquals(Material.REDSTONE_LAMP_OFF, at(new Location(world, x + l[5], 72, l[6])));
			assertEquals(l[7], plugin.getConfig().getInt("StarGates.G" + i + ".Front"));
			// The button is saved as "x,y,z,world"; for i = 2 that is "203,65,0,world".
			assertEquals(x + l[1] + ",65," + l[2] + ",world", plugin.getConfig().getString("StarGates.G" + i + ".Button"));
		}
		assertEquals(Arrays.asList("G0", "G1", "G2", "G3", "G4"), plugin.getConfig().getStringList("StarGateNames"));

		// "g2" is refused although "G2" is the stored name, so the name check ignores case, and no
		// sixth gate is added.
		assertEquals(Collections.singletonList("\u00a7cThere is Already A StarGate With That Name"), say("/sgate create g2"));
		assertEquals(5, plugin.SGList.size());
	}

	@Test
	void numberPrintsTheNineDigits() {
		// Three left-clicks on slot 0 leave wool colour 3 there, and empty slots 4 and 7 print as
		// 16.
		numbered("A", 0, 0, 0, 3);
		assertEquals(Arrays.asList("3", "0", "0", "0", "16", "0", "0", "16", "0"), say("/sgate number A"));
		// An unknown name prints nothing, and so does a gate that was created but never pressed
		// and so has no number.
		assertEquals(Collections.emptyList(), say("/sgate number Nope"));
		create("B", 20, 0, 0);
		assertEquals(Collections.emptyList(), say("/sgate number B"));
	}

	@Test
	void deleteRemovesTheGateForGood() throws Exception {
		a = numbered("A", 0, 0, 0, 0);
		b = numbered("B", 20, 0, 0, 1);
		assertEquals(Collections.emptyList(), say("/sgate delete Nope"));
		assertEquals(Collections.singletonList("\u00a7aStarGate Deleted"), say("/sgate delete B"));
		// Deleting clears the in-memory gate, the name list entry and the gate's own config
		// section.
		assertNull(plugin.getStargate("B"));
		assertEquals(Collections.singletonList("A"), plugin.getConfig().getStringList("StarGateNames"));
		assertNull(plugin.getConfig().getString("StarGates.B.Button"));

		// One step sets A's slot 0 to 1, which was B's number, yet no water appears where B stood.
		dial(a, 1);
		server.tick(128);
		assertEquals(0, water(b));
		// After the reload the plugin rebuilds its gates from config, and B stays gone.
		reload();
		assertNull(plugin.getStargate("B"));
		assertNotNull(plugin.getStargate("A"));
	}
}
