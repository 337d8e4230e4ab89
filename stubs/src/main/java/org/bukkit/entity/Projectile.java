/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.entity;

import org.bukkit.Location;

/** A projectile such as an arrow. */
public class Projectile extends Entity {

	public Projectile(Location location) {
		super(location);
	}
}
