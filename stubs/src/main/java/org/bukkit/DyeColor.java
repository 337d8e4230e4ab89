/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit;

/** The wool colours, in the order of their data value. */
public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	public byte getData() {
		return (byte) ordinal();
	}
}
