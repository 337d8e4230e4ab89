/*
 * Custom Bukkit event carrying the gate, the entity, the matched wormhole location and that
 * location's index (0 to 20) in the gate's wormhole list.
 */
package me.solrilin.stargate;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class StarGateEnterEvent extends Event {

	SG sg;
	Entity en;
	Location loc;
	int nr;

	private static final HandlerList handlers = new HandlerList();

	public StarGateEnterEvent(SG sg, Entity en, Location loc, int nr) {

		this.sg = sg;
		this.en = en;
		this.loc = loc;
		this.nr = nr;
		
	}

	public HandlerList getHandlers() {

		return handlers;

	}

	/**
	 * Bukkit needs this static accessor to register handlers for the event.
	 */
	public static HandlerList getHandlerList() {

		return handlers;

	}


	public Entity getEntity() {
		return en;
	}

	public Location getLocation() {
		return loc;
	}

	public SG getStarGate() {
		
		return sg;
		
	}

	public int getNr() {
		
		return nr;
		
	}

}
