/*
 * Handles two gate events. On entry, the entity moves to the destination gate's wormhole location
 * for the event's index, with its yaw turned by the two gates' facings, and a projectile then gets
 * its velocity remapped to suit the destination facing. On disintegration, a living player loses
 * its inventory and is killed, while any other entity, or a player already at zero health, is
 * removed.
 */
package me.solrilin.stargate;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.util.Vector;

public class StarGateListener implements Listener {
	StarGate plugin;

	public StarGateListener(StarGate instance) {
		plugin = instance;
	}

	/**
	 * HIGHEST priority means this runs after lower-priority listeners have seen the event.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onStarGateEnterEvent(StarGateEnterEvent event) {

		Entity en = event.getEntity();
		SG sg = event.getStarGate();		
		int nr = event.getNr();

		// The teleport comes first, so the projectile velocity below is read after this call.
		en.teleport(getTPLocation(sg, sg.getDestGate(), en, nr));

		// Only projectiles are redirected. Matching facings negate the axis crossing the gate,
		// crossed facings swap x and z and force the sign of the new axis, and pairs with empty
		// branches keep the velocity as it is.
		if(en instanceof Projectile) {
			SG tsg = sg.getDestGate();
			if(sg.front == SG.NORTH) {
				double x = en.getVelocity().getX();
				double y = en.getVelocity().getY();
				double z = en.getVelocity().getZ();
				if(tsg.front == SG.NORTH) {
					z = -1 * z;
					en.setVelocity(new Vector(x, y, z));
				}
				else if(tsg.front == SG.EAST) {
					// Example: velocity (0.5, 0, -2) swaps to (-2, 0, 0.5), and x is already
					// negative so it stays.
					double temp = z;
					z = x;
					x = temp;
					if(x > 0)
						x = -1 * x;
					en.setVelocity(new Vector(x, y, z));
				}
				else if(tsg.front == SG.SOUTH) {
				}
				else if(tsg.front == SG.WEST) {
					double temp = z;
					z = x;
					x = temp;
					if(x < 0)
						x = -1 * x;
					en.setVelocity(new Vector(x, y, z));
				}
			}
			else if(sg.front == SG.EAST) {
				double x = en.getVelocity().getX();
				double y = en.getVelocity().getY();
				double z = en.getVelocity().getZ();
				if(tsg.front == SG.NORTH) {
					double temp = x;
					x = z;
					z = temp;
					if(z < 0)
						z = -1 * z;
					en.setVelocity(new Vector(x, y, z));
				}
				else if(tsg.front == SG.EAST) {
					x = -1 * x;
					en.setVelocity(new Vector(x, y, z));
				}
				else if(tsg.front == SG.SOUTH) {
					double temp = x;
					x = z;
					z = temp;
					if(z > 0)
						z = -1 * z;
					en.setVelocity(new Vector(x, y, z));
				}
				else if(tsg.front == SG.WEST){
				}				
			}
			else if(sg.front == SG.SOUTH) {
				double x = en.getVelocity().getX();
				double y = en.getVelocity().getY();
				double z = en.getVelocity().getZ();
				if(tsg.front == SG.NORTH) {					
				}
				else if(tsg.front == SG.EAST) {
					double temp = z;
					z = x;
					x = temp;
					if(x > 0)
						x = -1 * x;
					en.setVelocity(new Vector(x, y, z));
				}
				else if(tsg.front == SG.SOUTH) {
					z = -1 * z;
					en.setVelocity(new Vector(x, y, z));
				}
				else if(tsg.front == SG.WEST) {
					double temp = z;
					z = x;
					x = temp;
					if(x < 0)
						x = -1 * x;
					en.setVelocity(new Vector(x, y, z));
				}
			}
			else if(sg.front == SG.WEST) {
				double x = en.getVelocity().getX();
				double y = en.getVelocity().getY();
				double z = en.getVelocity().getZ();
				if(tsg.front == SG.NORTH) {
					double temp = x;
					x = z;
					z = temp;
					if(z < 0)
						z = -1 * z;
					en.setVelocity(new Vector(x, y, z));
				}
				else if(tsg.front == SG.EAST) {
				}
				else if(tsg.front == SG.SOUTH) {
					double temp = x;
					x = z;
					z = temp;
					if(z > 0)
						z = -1 * z;
					en.setVelocity(new Vector(x, y, z));
				}
				else if(tsg.front == SG.WEST) {
					x = -1 * x;
					en.setVelocity(new Vector(x, y, z));
				}
			}
		}
	}

	@EventHandler
	public void onStarGateDisintegrateEvent(StarGateDisintegrateEvent event) {

		Entity en = event.getEntity();

		if(en instanceof Player) {
			Player player = (Player) en;
			// Zero health means the player is already dead, so such a player falls through to
			// remove().
			if(player.getHealth() != 0) {
				player.getInventory().clear();
				player.setHealth(0);
				// Returning here keeps the killed player from also being removed.
				return;
			}
		}
		en.remove();
	}

	// Calculates the teleport location at the destination gate, turning the entity's yaw relative to the gates
	private Location getTPLocation(SG sg, SG tsg, Entity en, int nr) {
		// Yaw is cut to whole degrees, subtracted from the source back, then subtracted from the
		// destination front, and each negative result is raised by 360 once.
		int pYaw = (int) en.getLocation().getYaw();
		int newYaw = sg.back - pYaw;

		if(newYaw < 0)
			newYaw += 360;

		// Example: back 180 minus yaw 90 gives 90, and front 0 minus 90 gives -90, which becomes
		// 270.
		newYaw = tsg.front - newYaw;

		if(newYaw < 0)
			newYaw += 360;

		// The clone lets the yaw be set without changing the stored wormhole location.
		Location loc = tsg.wormHoleLoc.get(nr).clone();
		loc.setYaw(newYaw);
		return loc;
	}
}
