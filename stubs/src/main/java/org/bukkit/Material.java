/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit;

public enum Material {
	AIR, OBSIDIAN, REDSTONE_LAMP_OFF, REDSTONE_LAMP_ON, WATER, STATIONARY_WATER, WOOL, STONE_BUTTON, DISPENSER
}
