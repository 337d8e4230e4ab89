/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.material;

import org.bukkit.DyeColor;
import org.bukkit.Material;

public class Wool extends MaterialData {

	public Wool(byte data) {
		super(Material.WOOL, data);
	}

	public DyeColor getColor() {
		return DyeColor.values()[getData()];
	}
}
