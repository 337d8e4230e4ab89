/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.event;

public abstract class Event {
	public abstract HandlerList getHandlers();
}
