/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.material.Button;
import org.bukkit.material.MaterialData;

public class BlockState {
	protected final Block block;

	BlockState(Block block) {
		this.block = block;
	}

	public MaterialData getData() {
		return block.getType() == Material.STONE_BUTTON ? new Button() : new MaterialData(block.getType());
	}

	public Location getLocation() {
		return block.getLocation();
	}
}
