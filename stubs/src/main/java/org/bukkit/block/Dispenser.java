/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Dispenser extends BlockState implements InventoryHolder {

	Dispenser(Block block) {
		super(block);
	}

	@Override
	public Inventory getInventory() {
		return block.inventory;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Dispenser && ((Dispenser) o).block == block;
	}

	@Override
	public int hashCode() {
		return block.hashCode();
	}
}
