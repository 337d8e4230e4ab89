/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/** Numbered slots; an empty slot holds null. */
public class Inventory {
	private final ItemStack[] slots;
	private final InventoryHolder holder;

	public Inventory(int size, InventoryHolder holder) {
		this.slots = new ItemStack[size];
		this.holder = holder;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public void setContents(ItemStack[] items) {
		for (int i = 0; i < slots.length; i++) {
			setItem(i, i < items.length ? items[i] : null);
		}
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public void clear() {
		Arrays.fill(slots, null);
	}
}
