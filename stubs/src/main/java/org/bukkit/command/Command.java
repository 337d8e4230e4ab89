/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.command;

/** The command that was typed; the plugin reads only its label. */
public class Command {
}
