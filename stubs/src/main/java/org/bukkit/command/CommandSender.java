/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);
}
