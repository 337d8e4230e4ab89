/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.event;

/** Handlers run in this order, LOWEST first. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
