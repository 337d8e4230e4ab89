/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {
	private final Material type;
	private final byte data;

	public MaterialData(Material type) {
		this(type, (byte) 0);
	}

	public MaterialData(Material type, byte data) {
		this.type = type;
		this.data = data;
	}

	public byte getData() {
		return data;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MaterialData && ((MaterialData) o).type == type && ((MaterialData) o).data == data;
	}

	@Override
	public int hashCode() {
		return type.hashCode() * 31 + data;
	}
}
