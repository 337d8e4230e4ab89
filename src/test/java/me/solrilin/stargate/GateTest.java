/*
 * Drives the gate through button presses and dispenser clicks and checks what follows: a number
 * stored at the first press, wool stepped per slot, two gates opening and closing on a timer,
 * misdials, and the redstone and water handlers. Each gate is built by PluginTest helpers acting
 * as Steve.
 */
package me.solrilin.stargate;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Dispenser;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class GateTest extends PluginTest {

	@Test
	void firstPressStoresTheCodeAsNumberAndRefusesATakenOne() {
		a = create("A", 0, 0, 0);
		// The first press of a gate with no number stores its dispenser contents as the number and
		// does not open it.
		press(a);
		// Empty slots 4 and 7 read 16.
		assertEquals(Arrays.asList("0", "0", "0", "0", "16", "0", "0", "16", "0"),
				plugin.getConfig().getStringList("StarGates.A.Number"));
		assertFalse(a.isOn());

		// A new gate's dispenser matches A's, so B's first press is refused and B keeps no number.
		b = create("B", 20, 0, 0);
		press(b);
		assertEquals(Collections.singletonList("\u00a7cThat Number Is Already Taken!"), steve.messages);
		assertNull(b.getNumber());
		// A right-click steps slot 8 back from 0 to 15, so the code now differs and the next press
		// stores it.
		click(b, 8, false);
		press(b);
		assertArrayEquals(new int[] {0, 0, 0, 0, 16, 0, 0, 16, 15}, b.getNumber());
	}

	@Test
	void slotClicksStepTheWoolAndWrap() {
		a = create("A", 0, 0, 0);
		// click returns whether the event was cancelled; a left-click steps the wool up by one.
		assertTrue(click(a, 0, true));
		assertEquals(1, colour(a, 0));
		// A right-click from 0 wraps to 15, and a left-click from 15 wraps back to 0.
		click(a, 1, false);
		assertEquals(15, colour(a, 1));
		click(a, 1, true);
		assertEquals(0, colour(a, 1));
		// An empty slot is cancelled too but stays empty.
		assertTrue(click(a, 4, true));
		assertEquals(16, colour(a, 4));
		a.getDispenser().getInventory().setItem(2, new ItemStack(Material.OBSIDIAN));
		click(a, 2, true);
		assertEquals(Material.OBSIDIAN, a.getDispenser().getInventory().getItem(2).getType());
		// Raw slot 36 is the player's own hotbar slot 0, not the dispenser's.
		assertTrue(click(a, 36, true));
		assertEquals(1, colour(a, 0));

		// While the gate is on (here misdialing) its slots are locked.
		press(a);
		// The first press stored the number; this second one dials, and as no other gate holds the
		// code the gate misdials and stays on for now.
		press(a);
		assertTrue(a.isOn());
		assertTrue(click(a, 0, true));
		assertEquals(1, colour(a, 0));

		// A dispenser of no gate is not touched.
		Location other = new Location(world, 50, 64, 50);
		other.getBlock().setType(Material.DISPENSER);
		InventoryClickEvent event = new InventoryClickEvent(((Dispenser) other.getBlock().getState()).getInventory(), 0, true);
		server.getPluginManager().callEvent(event);
		assertFalse(event.isCancelled());
	}

	@Test
	void dialOpensBothGatesAndTheCallerClosesThemAfter1200Ticks() {
		a = numbered("A", 0, 0, 0, 0);
		b = numbered("B", 20, 0, 0, 1);
		dial(a, 1);
		// After 10 ticks one lamp is lit on each gate, and by 128 ticks all eight are lit.
		server.tick(10);
		assertEquals(1, lampsOn(a));
		assertEquals(1, lampsOn(b));
		server.tick(118);
		for (SG gate : new SG[] {a, b}) {
			assertEquals(8, lampsOn(gate));
			assertEquals(21, water(gate));
			// Entries 21 to 53 of wormHoleLoc are the splash, which is expected to be back to AIR
			// once the gate stands open.
			for (int i = 21; i < 54; i++) {
				assertEquals(Material.AIR, at(gate.wormHoleLoc.get(i)), "splash " + i);
			}
		}
		assertTrue(a.isCaller());
		// At 1327 ticks the gates are still open; at 1388 both are shut.
		server.tick(1199);
		assertEquals(21, water(a));
		server.tick(61);
		assertClosed(a, b);
	}

	@Test
	void aCodeNoGateHoldsOrABusyGateMisdials() {
		openAB();
		// dial(c, 5) sets C's slot 0 to 7, which no gate holds, so the lamps light and then all go
		// out, and the slot is reset to 0.
		SG c = numbered("C", 40, 0, 0, 2);
		dial(c, 5);
		server.tick(70);
		assertEquals(8, lampsOn(c));
		server.tick(60);
		assertEquals(0, lampsOn(c));
		assertEquals(0, colour(c, 0));
		assertFalse(c.isOn());

		// Slot 0 at 1 is B's number, but B is already open, so C misdials and B stays on.
		dial(c, 1);
		server.tick(130);
		assertClosed(c);
		assertEquals(0, colour(c, 0));
		assertTrue(b.isOn());
	}

	@Test
	void aGateWithoutNumberIsSkippedWhenDialing() {
		a = numbered("A", 0, 0, 0, 0);
		// B has no number, so dialling slot 0 to 1 reaches C.
		create("B", 20, 0, 0);
		SG c = numbered("C", 40, 0, 0, 1);
		dial(a, 1);
		server.tick(128);
		assertEquals(21, water(a));
		assertEquals(21, water(c));
	}

	@Test
	void pressingTheOpenCallersButtonClosesBothAndTheyCanBeDialledAgain() {
		openAB();
		// Pressing the caller's button while it is open shuts both gates within 60 ticks and
		// clears A as caller.
		press(a);
		server.tick(60);
		assertClosed(a, b);
		assertEquals(0, colour(a, 0));
		assertFalse(a.isCaller());

		dial(a, 1);
		server.tick(128);
		assertEquals(21, water(b));
	}

	@Test
	void lampsAreHeldAtCurrentOne() {
		a = create("A", 0, 0, 0);
		// rslArray[7] is one of A's lamps; its current is held at 1, while a block of no gate
		// keeps 15.
		BlockRedstoneEvent lamp = new BlockRedstoneEvent(a.rslArray[7].getBlock(), 15);
		BlockRedstoneEvent other = new BlockRedstoneEvent(new Location(world, 50, 64, 50).getBlock(), 15);
		server.getPluginManager().callEvent(lamp);
		server.getPluginManager().callEvent(other);
		assertEquals(1, lamp.getNewCurrent());
		assertEquals(15, other.getNewCurrent());
	}

	@Test
	void waterDoesNotFlowOutOfTheWormhole() {
		a = create("A", 0, 0, 0);
		// Index 53 is the last splash block; flow from there is cancelled, and flow elsewhere is
		// not.
		BlockFromToEvent hole = new BlockFromToEvent(a.wormHoleLoc.get(53).getBlock());
		BlockFromToEvent other = new BlockFromToEvent(new Location(world, 50, 64, 50).getBlock());
		server.getPluginManager().callEvent(hole);
		server.getPluginManager().callEvent(other);
		assertTrue(hole.isCancelled());
		assertFalse(other.isCancelled());
	}
}
