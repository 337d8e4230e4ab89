/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
