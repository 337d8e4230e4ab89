/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;
import org.bukkit.material.Wool;

/** One kind of item with its data byte (a wool's colour); the amount is not kept. */
public class ItemStack {
	private final Material type;
	private final byte data;

	public ItemStack(Material type) {
		this(type, 1, (short) 0, (byte) 0);
	}

	public ItemStack(Material type, int amount, short damage, Byte data) {
		this.type = type;
		this.data = data;
	}

	public Material getType() {
		return type;
	}

	public MaterialData getData() {
		return type == Material.WOOL ? new Wool(data) : new MaterialData(type, data);
	}
}
