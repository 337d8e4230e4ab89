/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.event;

/** Every event class holds one; here the PluginManager keeps the handlers itself. */
public class HandlerList {
}
