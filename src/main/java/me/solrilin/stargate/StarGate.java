/*
 * Plugin entry point that owns the shared SGList of gates. On enable it registers both listeners,
 * rebuilds gates from config, starts two per-tick scans and copies the bundled config.yml if none
 * exists; on disable it turns every gate off and saves it. One scan fires StarGateEnterEvent when
 * an entity stands in a wormhole block of an active calling gate, also accepting projectiles one
 * block off along the gate's front. The other fires StarGateDisintegrateEvent for entities in
 * water-filled wormhole blocks of an opening gate. The sgate command creates, shows the number of,
 * or deletes gates by name.
 */
package me.solrilin.stargate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.material.Button;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StarGate extends JavaPlugin {

	/**
	 * Points at config.yml in the data folder; firstRun checks it to decide whether the default
	 * must be copied.
	 */
	public File configFile;
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Both listeners are built during field initialization and receive this plugin before onEnable
	 * runs.
	 */
	public final PlayerListener pl = new PlayerListener(this);
	public final StarGateListener sgl = new StarGateListener(this);

	/**
	 * Read by the listeners on every event; create and loadGates add gates and delete removes
	 * them.
	 */
	public List<SG> SGList = new ArrayList<SG>();

	// Called when plugin is disabled

	public void onDisable() {

		// Gates are turned off first, so each gate is saved after deactivation.
		turnOffGates();
		saveGates();

		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info(pdfFile.getName() + " Has Been Disabled!");

	}

	@Override
	public void onEnable() {

		configFile = new File(getDataFolder(), "config.yml");

		// Register our events

		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(pl, this);
		pm.registerEvents(sgl, this);

		loadGates();

		logger.info("StarGates Loaded!");

		starGateEnterCheck();

		try {
			// A failure copying the default config is printed and does not stop enabling.
			firstRun();
		} catch (Exception e) {
			e.printStackTrace();
		}

		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has Been Enabled!");

	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// Console senders are refused, since create needs the sender's world and location.
		if (!(sender instanceof Player)) {

			sender.sendMessage(ChatColor.RED + "Only Players Can Use StarGate Commands");

			return true;

		}

		Player player = (Player) sender;

		// Every path returns true, so Bukkit never shows the command's usage text, even for a
		// missing permission or an unknown subcommand.
		if (commandLabel.equalsIgnoreCase("sgate")) {

			// With no arguments, a player lacking sg.help gets no output.
			if (args.length <= 0) {

				if (player.hasPermission("sg.help")) {

					player.sendMessage("/sgate create");
					player.sendMessage("/sgate number");
					player.sendMessage("/sgate delete");

					return true;

				}

			}

			else if (args[0].equalsIgnoreCase("create")) {

				// A missing permission or a wrong argument count ends silently; the gate name must
				// be one argument.
				if (!player.hasPermission("sg.create") || !(args.length == 2)) {

					return true;

				}

				// Names are unique ignoring case, so "Home" and "home" clash.
				if (!sgExists(args[1])) {

					// The gate is built at the player's current location and added to SGList after
					// generateStargate.
					SG sg = new SG(this, args[1], player.getWorld());

					sg.generateStargate(player.getLocation());

					SGList.add(sg);

					player.sendMessage(ChatColor.GREEN + "StarGate Created");

					return true;

				}

				player.sendMessage(ChatColor.RED + "There is Already A StarGate With That Name");

				return true;

			} else if (args[0].equalsIgnoreCase("number")) {

				if (!player.hasPermission("sg.number") || !(args.length == 2)) {

					return true;

				}

				// A gate that has no number yet prints nothing.
				if (sgExists(args[1]) && getStargate(args[1]).getNumber() != null) {

					SG sg = getStargate(args[1]);

					// Prints the nine code values one per message; 16 marks a slot that was empty
					// when the number was stored.
					for (int i : sg.getNumber()) {

						player.sendMessage(String.valueOf(i));

					}

					return true;

				}

			} else if (args[0].equalsIgnoreCase("delete")) {

				if (!player.hasPermission("sg.delete") || !(args.length == 2)) {

					return true;

				}

				if (sgExists(args[1])) {

					SG sg = getStargate(args[1]);

					// Removes the gate's section and its entry in StarGateNames, then saves, so
					// loadGates will not rebuild it; the in-memory gate is dropped last.
					getConfig().set("StarGates." + sg.getName(), null);

					List<String> sgNames = getConfig().getStringList("StarGateNames");

					sgNames.remove(sg.getName());

					getConfig().set("StarGateNames", sgNames);

					saveConfig();

					SGList.remove(sg);

					player.sendMessage(ChatColor.GREEN + "StarGate Deleted");

					return true;

				}

			}

		}

		return true;

	}

	/**
	 * Returns the first gate whose button and button location both match, or null.
	 */
	public SG getStargate(Button button, Location loc) {

		for (SG sg : SGList) {

			if (sg.getButton().equals(button) && sg.getButtonLoc().equals(loc)) {

				return sg;

			}

		}

		return null;

	}

	/**
	 * Case-insensitive name lookup returning the first match, or null.
	 */
	public SG getStargate(String name) {

		for (SG sg : SGList) {

			if (sg.getName().equalsIgnoreCase(name)) {

				return sg;

			}

		}

		return null;

	}

	private void starGateEnterCheck() {

		// Runs on the main thread every tick from the start (delay 0, period 1). For every entity
		// in every world it checks each gate that is on, is the caller, and lies in that world by
		// case-insensitive name.
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

			@Override
			public void run() {

				for (World w : getServer().getWorlds()) {
					for (Entity en : w.getEntities()) {

						for (SG sg : SGList) {

							if (sg.isOn() && sg.isCaller() && w != null && sg.getWorld().getName().equalsIgnoreCase(w.getName())) {

								// Projectiles go to projectilePortalCheck; continue moves on to
								// the next gate, skipping the block check below.
								if (en instanceof Projectile) {

									projectilePortalCheck(en, sg);

									continue;

								}

								// Compares block coordinates only: an entity at 10.7, 64.2, -3.1
								// is in block 10, 64, -4, since getBlockX/Z floor. The first of
								// the 21 wormhole blocks it matches fires the event with that
								// index, and the search stops. wormHoleLoc must hold at least 21
								// entries.
								for (int i = 0; i < 21; i++) {

									Location loc = sg.wormHoleLoc.get(i);

									Location enLoc = en.getLocation();

									if (enLoc.getBlockX() == loc.getBlockX() && enLoc.getBlockY() == loc.getBlockY()
											&& enLoc.getBlockZ() == loc.getBlockZ()) {

										StarGateEnterEvent event = new StarGateEnterEvent(sg, en, loc, i);
										getServer().getPluginManager().callEvent(event);

										break;

									}

								}

							} else if (w == null) {

								getServer().broadcastMessage("NULL");

							}

						}
					}
				}

			}

		}, 0L, 1L);

		// Second per-tick task. For each gate that is on and opening, an entity in the gate's
		// world standing in a wormhole block of still or flowing water gets one disintegrate event
		// per gate per tick.
		this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

			@Override
			public void run() {

				for (SG sg : SGList) {

					if (sg.isOn && sg.isOpening) {

						// The world is looked up again through the server by the gate world's
						// name.
						List<Entity> entities = getServer().getWorld(sg.getWorld().getName()).getEntities();

						for (Entity e : entities) {

							for (Location l : sg.wormHoleLoc) {

								if (l.getBlock().getType().equals(Material.STATIONARY_WATER)
										|| l.getBlock().getType().equals(Material.WATER)) {

									if (e.getLocation().getBlockX() == l.getBlockX()
											&& e.getLocation().getBlockY() == l.getBlockY()
											&& e.getLocation().getBlockZ() == l.getBlockZ()) {

										StarGateDisintegrateEvent event = new StarGateDisintegrateEvent(e);
										getServer().getPluginManager().callEvent(event);

										break;

									}

								}

							}

						}

					}

				}

			}

		}, 0L, 1L);

	}

	/**
	 * Checks the 21 wormhole blocks first; if none match, it checks the same blocks shifted one
	 * block: z+1 for NORTH, x-1 for EAST, z-1 for SOUTH, x+1 for WEST. A match fires
	 * StarGateEnterEvent with that location and index, so at most one event fires. Any other front
	 * value fires nothing.
	 */
	private void projectilePortalCheck(Entity en, SG sg) {

		if (sg.front == SG.NORTH) {

			int i = 0;
			Location loc;

			for (i = 0; i < 21; i++) {

				loc = sg.wormHoleLoc.get(i);

				Location enLoc = en.getLocation();

				if (enLoc.getBlockX() == loc.getBlockX() && enLoc.getBlockY() == loc.getBlockY()
						&& enLoc.getBlockZ() == loc.getBlockZ()) {

					StarGateEnterEvent event = new StarGateEnterEvent(sg, en, loc, i);
					getServer().getPluginManager().callEvent(event);

					return;

				}

			}

			// Example for NORTH: wormhole block 5, 70, 12 is also matched by a projectile in block
			// 5, 70, 13.
			for (i = 0; i < 21; i++) {

				loc = sg.wormHoleLoc.get(i);

				int x = loc.getBlockX();
				int y = loc.getBlockY();
				int z = loc.getBlockZ();

				x += 0;
				y += 0;
				z += 1;

				// The shifted location is built from whole block coordinates in the wormhole
				// block's world.
				loc = new Location(loc.getWorld(), x, y, z);

				Location enLoc = en.getLocation();

				if (enLoc.getBlockX() == loc.getBlockX() && enLoc.getBlockY() == loc.getBlockY()
						&& enLoc.getBlockZ() == loc.getBlockZ()) {

					StarGateEnterEvent event = new StarGateEnterEvent(sg, en, loc, i);
					getServer().getPluginManager().callEvent(event);

					return;

				}

			}

		} else if (sg.front == SG.EAST) {

			int i = 0;

			Location loc;

			for (i = 0; i < 21; i++) {

				loc = sg.wormHoleLoc.get(i);

				Location enLoc = en.getLocation();

				if (enLoc.getBlockX() == loc.getBlockX() && enLoc.getBlockY() == loc.getBlockY()
						&& enLoc.getBlockZ() == loc.getBlockZ()) {

					StarGateEnterEvent event = new StarGateEnterEvent(sg, en, loc, i);
					getServer().getPluginManager().callEvent(event);

					return;

				}

			}

			for (i = 0; i < 21; i++) {

				loc = sg.wormHoleLoc.get(i);

				int x = loc.getBlockX();
				int y = loc.getBlockY();
				int z = loc.getBlockZ();

				x += -1;
				y += 0;
				z += 0;

				loc = new Location(loc.getWorld(), x, y, z);

				Location enLoc = en.getLocation();

				if (enLoc.getBlockX() == loc.getBlockX() && enLoc.getBlockY() == loc.getBlockY()
						&& enLoc.getBlockZ() == loc.getBlockZ()) {

					StarGateEnterEvent event = new StarGateEnterEvent(sg, en, loc, i);
					getServer().getPluginManager().callEvent(event);

					return;

				}

			}

		} else if (sg.front == SG.SOUTH) {

			int i = 0;

			Location loc;

			for (i = 0; i < 21; i++) {

				loc = sg.wormHoleLoc.get(i);

				Location enLoc = en.getLocation();

				if (enLoc.getBlockX() == loc.getBlockX() && enLoc.getBlockY() == loc.getBlockY()
						&& enLoc.getBlockZ() == loc.getBlockZ()) {

					StarGateEnterEvent event = new StarGateEnterEvent(sg, en, loc, i);
					getServer().getPluginManager().callEvent(event);

					return;

				}

			}

			for (i = 0; i < 21; i++) {

				loc = sg.wormHoleLoc.get(i);

				int x = loc.getBlockX();
				int y = loc.getBlockY();
				int z = loc.getBlockZ();

				x += 0;
				y += 0;
				z += -1;

				loc = new Location(loc.getWorld(), x, y, z);

				Location enLoc = en.getLocation();

				if (enLoc.getBlockX() == loc.getBlockX() && enLoc.getBlockY() == loc.getBlockY()
						&& enLoc.getBlockZ() == loc.getBlockZ()) {

					StarGateEnterEvent event = new StarGateEnterEvent(sg, en, loc, i);
					getServer().getPluginManager().callEvent(event);

					return;

				}

			}

		} else if (sg.front == SG.WEST) {

			int i = 0;

			Location loc;

			for (i = 0; i < 21; i++) {

				loc = sg.wormHoleLoc.get(i);

				Location enLoc = en.getLocation();

				if (enLoc.getBlockX() == loc.getBlockX() && enLoc.getBlockY() == loc.getBlockY()
						&& enLoc.getBlockZ() == loc.getBlockZ()) {

					StarGateEnterEvent event = new StarGateEnterEvent(sg, en, loc, i);
					getServer().getPluginManager().callEvent(event);

					return;

				}

			}

			for (i = 0; i < 21; i++) {

				loc = sg.wormHoleLoc.get(i);

				int x = loc.getBlockX();
				int y = loc.getBlockY();
				int z = loc.getBlockZ();

				x += 1;
				y += 0;
				z += 0;

				loc = new Location(loc.getWorld(), x, y, z);

				Location enLoc = en.getLocation();

				if (enLoc.getBlockX() == loc.getBlockX() && enLoc.getBlockY() == loc.getBlockY()
						&& enLoc.getBlockZ() == loc.getBlockZ()) {

					StarGateEnterEvent event = new StarGateEnterEvent(sg, en, loc, i);
					getServer().getPluginManager().callEvent(event);

					return;

				}

			}

		}
		
	}

	private void projectileDirectionCheck(Entity en, SG sg, int i) {
		
	}

	/**
	 * Ignores case, the same rule as getStargate(String).
	 */
	private boolean sgExists(String name) {

		for (SG sg : SGList) {

			if (sg.getName().equalsIgnoreCase(name)) {

				return true;

			}

		}

		return false;

	}

	/**
	 * Calls instantDeactivateGate on every gate in list order.
	 */
	private void turnOffGates() {

		for (SG sg : SGList) {

			sg.instantDeactivateGate();

		}

	}

	private void firstRun() throws Exception {
		// Copies only when config.yml is absent, creating the data folder first, so an existing
		// file is never overwritten.
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			copy(getResource("config.yml"), configFile);
		}
	}

	/**
	 * Streams bytes through a 1024-byte buffer until read returns no more, then closes both
	 * streams; failures are printed, not thrown.
	 */
	private void copy(InputStream in, File file) {
		try {
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void saveGates() {

		if (SGList != null) {

			for (SG sg : SGList) {

				sg.saveGate();

			}

		}
	}

	/**
	 * Rebuilds each gate listed in StarGateNames from its StarGates.<name> section. Each location
	 * is stored as "x,y,z,world": the first three fields parse as ints and the fourth names the
	 * world. For example, "12,70,-5,w1" yields block 12, 70, -5 in world w1.
	 */
	private void loadGates() {

		List<String> gateNames = getConfig().getStringList("StarGateNames");

		for (String s : gateNames) {

			List<String> whlList = getConfig().getStringList("StarGates." + s + ".WormHoleLocs");
			List<Location> wormHoleLoc = new ArrayList<Location>();

			for (String s2 : whlList) {

				int[] xyz = new int[3];

				String[] sWormHoleLoc = s2.split(",");

				for (int i = 0; i < 3; i++) {

					xyz[i] = Integer.valueOf(sWormHoleLoc[i]);

				}

				wormHoleLoc.add(new Location(getServer().getWorld(sWormHoleLoc[3]), xyz[0], xyz[1], xyz[2]));

			}

			List<String> rslList = getConfig().getStringList("StarGates." + s + ".RSLLocs");
			// Holds up to eight redstone locations in file order; slots past the entries read stay
			// null.
			Location[] rslArray = new Location[8];

			int j = 0;

			for (String s2 : rslList) {

				int[] xyz = new int[3];

				String[] sRslLoc = s2.split(",");

				for (int i = 0; i < 3; i++) {

					xyz[i] = Integer.valueOf(sRslLoc[i]);

				}

				rslArray[j] = new Location(getServer().getWorld(sRslLoc[3]), xyz[0], xyz[1], xyz[2]);

				j++;

			}

			List<String> numberList = getConfig().getStringList("StarGates." + s + ".Number");
			int[] number = numberList.isEmpty() ? null : new int[9];

			// If Number is missing or empty, number stays null and the gate is not yet numbered. If
			// it is present it must hold at least nine entries.
			if (!numberList.isEmpty()) {

				for (int i = 0; i < 9; i++) {

					number[i] = Integer.valueOf(numberList.get(i));

				}

			}

			// Button and Dispenser must be present, since their strings are split directly.
			String sButtonLoc = getConfig().getString("StarGates." + s + ".Button");

			String[] button = sButtonLoc.split(",");
			int[] xyz = new int[3];

			for (int i = 0; i < 3; i++) {

				xyz[i] = Integer.valueOf(button[i]);

			}

			Location buttonLoc = new Location(getServer().getWorld(button[3]), xyz[0], xyz[1], xyz[2]);


			String sDispenserLoc = getConfig().getString("StarGates." + s + ".Dispenser");

			String[] dispenser = sDispenserLoc.split(",");
			int[] dispenserXyz = new int[3];

			for (int i = 0; i < 3; i++) {

				dispenserXyz[i] = Integer.valueOf(dispenser[i]);

			}

			Location dispenserLoc = new Location(getServer().getWorld(dispenser[3]), dispenserXyz[0],
					dispenserXyz[1], dispenserXyz[2]);

			// getInt gives 0 when Front or Back is absent.
			int front = getConfig().getInt("StarGates." + s + ".Front");
			int back = getConfig().getInt("StarGates." + s + ".Back");

			SGList.add(new SG(this, s, wormHoleLoc, rslArray, number, buttonLoc, dispenserLoc, front, back));

		}
	}
}
