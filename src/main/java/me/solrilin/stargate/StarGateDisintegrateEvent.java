package me.solrilin.stargate;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired from the per-tick task for an entity standing in a water block of a gate that is opening.
 */
public class StarGateDisintegrateEvent extends Event {

	Entity en;

	private static final HandlerList handlers = new HandlerList();

	public StarGateDisintegrateEvent(Entity en) {

		this.en = en;

	}

	public HandlerList getHandlers() {

		return handlers;

	}

	/**
	 * Bukkit needs this static accessor to register handlers.
	 */
	public static HandlerList getHandlerList() {

		return handlers;

	}

	public Entity getEntity() {
		return en;
	}

}
