/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final Inventory inventory;
	private final int rawSlot;
	private final boolean leftClick;
	private boolean cancelled;

	/** rawSlot counts the open inventory's slots first, then the player's 36 (his hotbar last). */
	public InventoryClickEvent(Inventory inventory, int rawSlot, boolean leftClick) {
		this.inventory = inventory;
		this.rawSlot = rawSlot;
		this.leftClick = leftClick;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public boolean isLeftClick() {
		return leftClick;
	}

	public boolean isRightClick() {
		return !leftClick;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
}
