/* Stand-in for the Bukkit API (see README): only the members the StarGate plugin calls. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks by ticks: a task with delay d runs d ticks (at least one) after it was scheduled. */
public class BukkitScheduler {
	private static class Task {
		int id;
		JavaPlugin plugin;
		Runnable task;
		long due;
		long period;
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private int lastId;
	private long currentTick;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	/** A period of 0 runs the task once. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		Task t = new Task();
		t.id = ++lastId;
		t.plugin = plugin;
		t.task = task;
		t.due = currentTick + Math.max(1, delay);
		t.period = period;
		tasks.add(t);
		return t.id;
	}

	public void cancelTask(int id) {
		for (Task t : tasks) {
			if (t.id == id) {
				tasks.remove(t);
				return;
			}
		}
	}

	public void cancelTasks(JavaPlugin plugin) {
		for (Task t : new ArrayList<Task>(tasks)) {
			if (t.plugin == plugin) {
				tasks.remove(t);
			}
		}
	}

	/** Runs one tick: every task due now, in the order they were scheduled. */
	public void tick() {
		currentTick++;
		for (Task t : new ArrayList<Task>(tasks)) {
			if (t.due != currentTick || !tasks.contains(t)) {
				continue;
			}
			if (t.period > 0) {
				t.due += t.period;
			} else {
				tasks.remove(t);
			}
			try {
				t.task.run();
			} catch (Throwable e) {
				Logger.getLogger("Server").log(Level.SEVERE, "Task " + t.id + " threw", e);
			}
		}
	}
}
