/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BlockRedstoneEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final Block block;
	private int newCurrent;

	public BlockRedstoneEvent(Block block, int newCurrent) {
		this.block = block;
		this.newCurrent = newCurrent;
	}

	public Block getBlock() {
		return block;
	}

	public int getNewCurrent() {
		return newCurrent;
	}

	public void setNewCurrent(int newCurrent) {
		this.newCurrent = newCurrent;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
}
