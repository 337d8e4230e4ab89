/*
 * Checks travel through an open gate after one tick: an entity in a plane block of the calling
 * gate comes out of the same-numbered block of the far gate. Its yaw and velocity are expected to
 * turn by the difference between the gates' facings. It also checks what the splash does to what
 * stands in it as the gate opens.
 */
package me.solrilin.stargate;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class TravelTest extends PluginTest {

	/**
	 * The stub entity never moves by itself, so the velocity is only read back by the plugin.
	 */
	Projectile arrow(Location at, double vx, double vz) {
		Projectile arrow = world.spawn(new Projectile(at));
		arrow.setVelocity(new Vector(vx, 0, vz));
		return arrow;
	}

	@Test
	void travellersAndArrowsComeOutOfTheSameBlockOfTheDestination() {
		openAB();
		tp(a.wormHoleLoc.get(20), 10);
		// One block in front of plane block 13 (front 180: toward lower z).
		Projectile arrow = arrow(new Location(world, 1, 68, 4), 0.5, 2);
		server.tick(1);
		assertAt(b.wormHoleLoc.get(20), steve);
		// Both gates face alike, so the yaw goes from 10 to 190 and the arrow's z velocity flips
		// from 2 to -2 while x stays 0.5.
		assertEquals(190, steve.getLocation().getYaw());
		assertAt(b.wormHoleLoc.get(13), arrow);
		assertEquals(0.5, arrow.getVelocity().getX());
		assertEquals(-2, arrow.getVelocity().getZ());
	}

	@Test
	void aQuarterTurnBetweenGatesTurnsYawAndVelocity() {
		a = numbered("A", 0, 0, 0, 0);
		// W is built at yaw 270, so it faces a quarter turn from A.
		SG w = numbered("W", 40, 0, 270, 1);
		dial(a, 1);
		server.tick(128);
		tp(a.wormHoleLoc.get(5), 10);
		Projectile arrow = arrow(a.wormHoleLoc.get(0), 0.5, 2);
		Projectile far = arrow(new Location(world, 0, 67, 3), 0, 2);
		server.tick(1);
		assertAt(w.wormHoleLoc.get(5), steve);
		// The yaw goes from 10 to 100, and the velocity (0.5, 2) becomes (-2, 0.5).
		assertEquals(100, steve.getLocation().getYaw());
		assertAt(w.wormHoleLoc.get(0), arrow);
		assertEquals(-2, arrow.getVelocity().getX());
		assertEquals(0.5, arrow.getVelocity().getZ());
		// This arrow is expected to stay where it was.
		assertAt(new Location(world, 0, 67, 3), far);
	}

	@Test
	void theSplashDestroysWhatStandsInIt() {
		a = numbered("A", 0, 0, 0, 0);
		b = numbered("B", 20, 0, 0, 1);
		steve.getInventory().setItem(0, new ItemStack(Material.WOOL));
		tp(a.wormHoleLoc.get(20), 0);
		// Index 24 lies in B's splash, entries 21 to 53.
		Entity pig = world.spawn(new Entity(b.wormHoleLoc.get(24)));
		dial(a, 1);
		server.tick(95);
		// After 95 ticks Steve, standing in A's plane block 20, is expected dead with his hotbar
		// slot emptied, and the pig gone.
		assertEquals(0, steve.getHealth());
		assertNull(steve.getInventory().getItem(0));
		assertFalse(world.getEntities().contains(pig));
	}
}
