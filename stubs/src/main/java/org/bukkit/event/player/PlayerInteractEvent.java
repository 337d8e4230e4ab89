/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerInteractEvent extends Event {
	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final Block clickedBlock;

	public PlayerInteractEvent(Player player, Block clickedBlock) {
		this.player = player;
		this.clickedBlock = clickedBlock;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getClickedBlock() {
		return clickedBlock;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
}
