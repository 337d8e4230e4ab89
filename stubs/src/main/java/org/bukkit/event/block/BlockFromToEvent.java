/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Liquid about to flow out of a block. */
public class BlockFromToEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final Block block;
	private boolean cancelled;

	public BlockFromToEvent(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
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
