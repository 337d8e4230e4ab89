/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.material;

import org.bukkit.Material;

public class Button extends MaterialData {

	public Button() {
		super(Material.STONE_BUTTON);
	}
}
