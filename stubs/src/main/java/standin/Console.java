/* Stand-in for a Bukkit server's console (see README): starts the stand-in server with a plugin jar
 * in a new server folder, then takes one action of the player Steve a line from standard input. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Wool;
import org.bukkit.plugin.PluginManager;
import org.bukkit.util.Vector;

public class Console {

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		// Each run gets a new, empty temporary folder, so no plugin data from an earlier run is
		// found there, unlike a Bukkit server, which keeps its folder.
		File folder = Files.createTempDirectory("server").toFile();
		System.out.println("Server folder: " + folder);
		Server server = new Server(folder);
		server.loadPlugin(new File(args[0]));
		Player steve = server.getPlayer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				act(server, line.trim());
			} catch (Exception e) {
				System.out.println("? " + e);
			}
			for (String message : steve.messages) {
				System.out.println("[Steve] " + message.replaceAll("\u00a7.", ""));
			}
			steve.messages.clear();
		}
		server.stop();
		System.out.println("Server folder: " + folder);
	}

	private static void act(Server server, String line) throws Exception {
		String[] w = line.split("\\s+");
		Player steve = server.getPlayer();
		World world = steve.getWorld();
		PluginManager pm = server.getPluginManager();
		Block block = w.length >= 4 && w[1].matches("-?\\d+") ? world.getBlockAt(num(w[1]), num(w[2]), num(w[3])) : null;
		if (line.startsWith("/")) {
			// The command is sent as the player Steve, whereas a Bukkit server's console sends its
			// commands as the console sender.
			server.dispatchCommand(steve, line);
		} else if (w[0].equals("tp")) {
			Location to = new Location(world, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
			to.setYaw(Float.parseFloat(w[4]));
			steve.teleport(to);
		} else if (w[0].equals("click")) {
			pm.callEvent(new PlayerInteractEvent(steve, block));
		} else if (w[0].equals("slot")) {
			InventoryClickEvent event = new InventoryClickEvent(((Dispenser) block.getState()).getInventory(), num(w[4]),
					w[5].equals("left"));
			pm.callEvent(event);
			System.out.println(event.isCancelled() ? "cancelled" : "not cancelled");
		} else if (w[0].equals("block")) {
			String text = block.getType().toString();
			if (block.getType() == Material.DISPENSER) {
				Inventory slots = ((Dispenser) block.getState()).getInventory();
				for (int i = 0; i < slots.getSize(); i++) {
					ItemStack item = slots.getItem(i);
					text += " " + (item == null ? "empty"
							: item.getType() == Material.WOOL ? ((Wool) item.getData()).getColor().getData() : item.getType());
				}
			}
			System.out.println(text);
		} else if (w[0].equals("tick")) {
			// Time moves only when this action asks for some ticks; a Bukkit server ticks by
			// itself, twenty times a second.
			server.tick(num(w[1]));
		} else if (w[0].equals("spawn")) {
			Location at = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			Entity entity = world.spawn(w[1].equals("arrow") ? new Projectile(at) : new Entity(at));
			if (w.length == 8) {
				entity.setVelocity(new Vector(Double.parseDouble(w[5]), Double.parseDouble(w[6]), Double.parseDouble(w[7])));
			}
		} else if (w[0].equals("give")) {
			Inventory inventory = steve.getInventory();
			int i = 0;
			while (inventory.getItem(i) != null) {
				i++;
			}
			inventory.setItem(i, new ItemStack(Material.valueOf(w[1].toUpperCase())));
		} else if (w[0].equals("entities")) {
			for (Entity e : world.getEntities()) {
				Location l = e.getLocation();
				Vector v = e.getVelocity();
				String text = (e instanceof Player ? "player " + ((Player) e).getName() : e instanceof Projectile ? "arrow" : "entity")
						+ " at " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ() + " yaw " + l.getYaw()
						+ " velocity " + v.getX() + " " + v.getY() + " " + v.getZ();
				if (e instanceof Player) {
					int items = 0;
					for (int i = 0; i < ((Player) e).getInventory().getSize(); i++) {
						items += ((Player) e).getInventory().getItem(i) == null ? 0 : 1;
					}
					text += " health " + ((Player) e).getHealth() + " items " + items;
				}
				System.out.println(text);
			}
		} else if (w[0].equals("redstone")) {
			BlockRedstoneEvent event = new BlockRedstoneEvent(block, num(w[4]));
			pm.callEvent(event);
			System.out.println("current " + event.getNewCurrent());
		} else if (w[0].equals("flow")) {
			BlockFromToEvent event = new BlockFromToEvent(block);
			pm.callEvent(event);
			System.out.println(event.isCancelled() ? "cancelled" : "not cancelled");
		} else if (w[0].equals("reload")) {
			server.reload();
		} else if (!line.isEmpty()) {
			System.out.println("? unknown action: " + w[0]);
		}
	}

	private static int num(String s) {
		return Integer.parseInt(s);
	}
}
