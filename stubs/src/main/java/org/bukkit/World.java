/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/** A world held in memory: every block is AIR until it is set. */
public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		List<Integer> key = Arrays.asList(x, y, z);
		Block block = blocks.get(key);
		if (block == null) {
			block = new Block(this, x, y, z);
			blocks.put(key, block);
		}
		return block;
	}

	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	public <T extends Entity> T spawn(T entity) {
		entities.add(entity);
		return entity;
	}

	public void despawn(Entity entity) {
		entities.remove(entity);
	}
}
