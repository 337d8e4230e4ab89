/*
 * Turns player actions on gate parts into gate behavior. A button press reads the nine-slot wool
 * code from the gate's dispenser, then does one of three things: it dials the other gate whose
 * number matches, it hangs up an active outgoing call, or it stores the code as the gate's own
 * number while the gate is flagged as first call. Clicks in a gate dispenser are cancelled and
 * instead step the clicked wool's color up or down. Redstone at a gate's stored redstone spots is
 * held at current 1, and flow from wormhole blocks is cancelled.
 */
package me.solrilin.stargate;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Button;
import org.bukkit.material.Wool;

public class PlayerListener implements Listener {

	/**
	 * Static, so every listener shares the one plugin set by the most recent constructor call.
	 */
	public static StarGate plugin;

	public PlayerListener(StarGate instance) {

		plugin = instance;

	}

	@EventHandler
	public void onPlayerInteractEvent(PlayerInteractEvent event) {

		Block block = event.getClickedBlock();

		// getClickedBlock is null for clicks in the air; only button blocks go on.
		if (block == null || !(block.getState().getData() instanceof Button)) {

			return;

		}

		Button button = (Button) block.getState().getData();

		// stargateContainsButton matches on the same button data and location as getStargate, so
		// the gate fetched below is found.
		if (stargateContainsButton(button, block.getLocation())) {

			SG sg = plugin.getStargate(button, block.getLocation());

			// Branch order matters. An idle gate (not on, not calling, not awaiting its number)
			// dials, and an active outgoing gate hangs up. Only after those does a first-call gate
			// store its number, so a gate that is first-call and also on as caller is shut down
			// instead.
			if (!sg.isOn && !sg.isCaller && !sg.isFirstCall) {

				Dispenser dispenser = sg.getDispenser();

				Inventory inventory = dispenser.getInventory();

				// Example: wool with color data 3 in slot 0 and the other slots empty gives
				// {3,16,16,16,16,16,16,16,16}.
				int[] code = getCode(inventory);

				for (SG tsg : plugin.SGList) {

					if (tsg.equals(sg)) {

						continue;

					}

					// Entries that have no number yet are skipped.
					if (tsg.getNumber() != null && tsg.hasNumber(code)) {

						// A target that is already on counts as a missed dial rather than being
						// dialed.
						if (tsg.isOn) {

							sg.missDial();

							return;

						}

						sg.dialGate(tsg);

						return;

					}

				}

				// Reached when no other numbered gate matches the code.
				sg.missDial();

				return;

			} else if (sg.isOn && sg.isCaller) {

				sg.deactivate();

			} else if (sg.isFirstCall) {

				Dispenser dispenser = sg.getDispenser();

				int[] code = getCode(dispenser.getInventory());

				// On a clash the player is told and the first-call flag stays set, so another code
				// can be tried.
				for (SG tsg : plugin.SGList) {

					if (tsg.equals(sg)) {

						continue;

					}

					if (tsg.getNumber() != null && tsg.hasNumber(code)) {

						event.getPlayer().sendMessage(ChatColor.RED + "That Number Is Already Taken!");

						return;

					}
					
				}

				sg.setNumber(code);

				// Clearing the flag after setNumber sends later presses to the dial branch.
				sg.isFirstCall = false;

			}

		}
	}

	/**
	 * Linear scan of SGList, comparing each gate's dispenser with equals.
	 */
	private boolean stargateContainsDispenser(Dispenser dispenser) {

		for (SG sg : plugin.SGList) {

			if (dispenser.equals(sg.getDispenser())) {

				return true;

			}

		}

		return false;

	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onInventoryClickEvent(InventoryClickEvent event) {

		InventoryHolder holder = event.getInventory().getHolder();

		// Only inventories owned by a dispenser go on; other containers are left alone.
		if (holder == null || !(holder instanceof Dispenser)) {

			return;

		}

		Dispenser dispenser = (Dispenser) holder;

		if (stargateContainsDispenser(dispenser)) {

			// Cancelled before anything else, so items in a gate dispenser can't be moved by
			// clicking, whether the gate is on or not.
			event.setCancelled(true);

			// The loop always replaces this with the matching gate, since
			// stargateContainsDispenser has just found one.
			SG s = new SG();

			for (SG sg : plugin.SGList) {

				if (dispenser.equals(sg.getDispenser())) {

					s = sg;

					break;

				}

			}

			// While the gate is on the code is frozen: clicks stay cancelled but colors don't
			// change.
			if (s.isOn()) {

				return;

			}

			// Raw slots 0 to 8 are the dispenser's nine slots, the same ones getCode reads; the
			// player's own inventory follows from raw slot 9.
			if (event.getRawSlot() >= 0 && event.getRawSlot() <= 8) {

				// Left click steps the color up and right click steps it down; other click kinds
				// are only cancelled.
				if (event.isLeftClick()) {

					woolChangerUp(dispenser, event.getRawSlot());

					return;

				} else if (event.isRightClick()) {

					woolChangerDown(dispenser, event.getRawSlot());

					return;

				}

			}

		}
	}

	@EventHandler
	public void onBlockRedstoneEvent(BlockRedstoneEvent event) {

		// A block at any gate's stored redstone location gets current 1 whatever the incoming
		// change.
		for (SG sg : plugin.SGList) {

			for (Location l : sg.rslArray) {

				if (l.equals(event.getBlock().getLocation())) {

					event.setNewCurrent(1);

				}

			}

		}
	}

	@EventHandler
	public void onWaterSpreadEvent(BlockFromToEvent event) {

		Block block = event.getBlock();
		Location eLoc = block.getLocation();

		for (SG sg : plugin.SGList) {

			// Flow starting from any wormhole block of any gate is cancelled, so liquid there does
			// not spread.
			for (Location l : sg.wormHoleLoc) {

				if (l.equals(eLoc)) {
					
					event.setCancelled(true);

				}

			}

		}

		event.getBlock().getLocation();

	}

	private void woolChangerUp(Dispenser dispenser, int slot) {

		Inventory inventory = dispenser.getInventory();

		// Empty slots and slots holding anything but wool are left unchanged.
		if (inventory.getItem(slot) == null || !inventory.getItem(slot).getType().equals(Material.WOOL)) {

			return;

		}

		Wool wool = (Wool) inventory.getItem(slot).getData();

		DyeColor color = wool.getColor();

		Byte number = color.getData();

		// Color data runs 0 to 15 and wraps: 15 goes to 0, 7 goes to 8.
		if (number == 0x0F) {

			number = 0x00;

		} else {

			number = (byte) (number.byteValue() + 1);

		}

		// The slot gets a new single wool item with the new data value, replacing what was there.
		inventory.setItem(slot, new ItemStack(Material.WOOL, 1, (short) 0, number));

	}

	// Returns true if a StarGate has the same button and button location as provided

	private boolean stargateContainsButton(Button button, Location loc) {

		for (SG sg : plugin.SGList) {

			if (button.equals(sg.getButton()) && loc.equals(sg.getButtonLoc())) {

				return true;

			}

		}

		return false;

	}

	// Returns the wool color values of the first nine slots; empty slots are 16

	private int[] getCode(Inventory inventory) {

		// Slots holding non-wool items keep the array default 0, the same value as wool with color
		// data 0.
		int[] code = new int[9];

		for (int i = 0; i < 9; i++) {

			if (inventory.getItem(i) != null) {

				if (inventory.getItem(i).getType().equals(Material.WOOL)) {

					Wool wool = (Wool) inventory.getItem(i).getData();

					DyeColor color = wool.getColor();

					Byte number = color.getData();

					code[i] = number;

				}

			} else {

				code[i] = 16;

			}

		}

		return code;

	}

	private void woolChangerDown(Dispenser dispenser, int slot) {

		Inventory inventory = dispenser.getInventory();

		if (inventory.getItem(slot) == null || !inventory.getItem(slot).getType().equals(Material.WOOL)) {

			return;

		}

		Wool wool = (Wool) inventory.getItem(slot).getData();

		DyeColor color = wool.getColor();

		Byte number = color.getData();

		// Wraps the other way: 0 goes to 15, 8 goes to 7.
		if (number == 0x00) {

			number = 0x0F;

		} else {

			number = (byte) (number.byteValue() - 1);

		}

		inventory.setItem(slot, new ItemStack(Material.WOOL, 1, (short) 0, number));

	}

}
