/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** A player: an op holds every permission, anyone else none. */
public class Player extends Entity implements CommandSender {
	private final String name;
	private final boolean op;
	private double health = 20;
	private final Inventory inventory = new Inventory(36, null);
	/** What was said to the player, oldest first, until the host reads it. */
	public final List<String> messages = new ArrayList<String>();

	public Player(String name, boolean op, Location location) {
		super(location);
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public Inventory getInventory() {
		return inventory;
	}
}
