/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	/** The live nine slots of a dispenser, made new when the block becomes one. */
	Inventory inventory;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		if (type == Material.DISPENSER && this.type != type) {
			inventory = new Inventory(9, new Dispenser(this));
		}
		this.type = type;
	}

	public BlockState getState() {
		return type == Material.DISPENSER ? new Dispenser(this) : new BlockState(this);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
