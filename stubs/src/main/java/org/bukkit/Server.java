/* Stand-in for the Bukkit API and server (see README): the members the StarGate plugin calls, and
 * the host part that loads, runs and reloads plugins in one world held in memory. */
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final Logger logger = Logger.getLogger("Server");
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private final Player steve = world.spawn(new Player("Steve", true, new Location(world, 0, 64, 0)));
	/** Each enabled plugin with the jar it came from; null for the classpath. */
	private final Map<JavaPlugin, File> plugins = new LinkedHashMap<JavaPlugin, File>();

	/** A server whose plugins keep their data under folder/plugins/. */
	public Server(File folder) {
		this.folder = folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public List<World> getWorlds() {
		return Collections.singletonList(world);
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	/** The op player Steve, who is in the world from the start. */
	public Player getPlayer() {
		return steve;
	}

	public void broadcastMessage(String message) {
		for (Entity e : world.getEntities()) {
			if (e instanceof Player) {
				((Player) e).sendMessage(message);
			}
		}
	}

	/**
	 * Loads the plugin that plugin.yml names, from a jar or (jar null) from the classpath, builds
	 * its main class and enables it. A throw from onEnable is logged and the plugin disabled.
	 */
	public JavaPlugin loadPlugin(File jar) throws Exception {
		ClassLoader loader = jar == null ? getClass().getClassLoader()
				: new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor()
				.newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()), loader);
		plugins.put(plugin, jar);
		try {
			plugin.onEnable();
		} catch (Throwable e) {
			logger.log(Level.SEVERE, "Error occurred while enabling " + description.getName(), e);
			drop(plugin);
		}
		return plugin;
	}

	/** Calls onDisable, cancels the plugin's tasks and drops its listeners. */
	public void disablePlugin(JavaPlugin plugin) {
		try {
			plugin.onDisable();
		} catch (Throwable e) {
			logger.log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getName(), e);
		}
		drop(plugin);
	}

	/** Cancels the plugin's tasks, drops its listeners and forgets it. */
	private void drop(JavaPlugin plugin) {
		scheduler.cancelTasks(plugin);
		pluginManager.unregisterEvents(plugin);
		plugins.remove(plugin);
	}

	/** Disables every plugin, then loads and enables each again as a new instance. */
	public void reload() throws Exception {
		List<File> jars = new ArrayList<File>(plugins.values());
		stop();
		for (File jar : jars) {
			loadPlugin(jar);
		}
	}

	public void stop() {
		for (JavaPlugin plugin : new ArrayList<JavaPlugin>(plugins.keySet())) {
			disablePlugin(plugin);
		}
	}

	/** A line "/label args" typed by a player or the console goes to the plugin that declares the command. */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.substring(1).trim().split("\\s+");
		String label = words[0];
		for (JavaPlugin plugin : plugins.keySet()) {
			if (plugin.getDescription().getCommands().contains(label.toLowerCase())) {
				try {
					plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 1, words.length));
				} catch (Throwable e) {
					logger.log(Level.SEVERE, "Exception executing command '" + line + "'", e);
					sender.sendMessage("An internal error occurred while attempting to perform this command");
				}
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}
}
