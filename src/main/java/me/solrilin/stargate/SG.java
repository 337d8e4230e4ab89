/*
 * Builds a ring-shaped gate of obsidian and redstone lamps in the world, keeps the block handles
 * needed to animate it, and persists its layout under StarGates.<name> in the plugin config. A
 * gate is either created empty and then laid out by generateStargate, which picks one of four
 * rotated layouts from the yaw and ends by calling saveGate, or rebuilt from saved locations by
 * the second constructor. Dialing runs chains of nested delayed scheduler tasks: dialGate starts
 * the same lamp-and-water sequence on the target through gettingCalled, both gates step in the
 * same ticks, and the dialing gate later tears both down through deactivate. The flags isOn,
 * isOpening and isCaller, together with destGate and deactInt, track where a gate is in that
 * cycle, and the static plugin reference is shared by every instance for scheduling and config
 * access.
 */
package me.solrilin.stargate;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Button;

/**
 * The wormhole list and the lamp array are indexed by position, so the order in which
 * buildAtDirection fills them is part of the contract with the animation methods, with saveGate
 * and with the restore constructor.
 */
public class SG {
	/**
	 * Degree values stored in front and back by each build branch and written to config as Front
	 * and Back; this class only stores and saves them.
	 */
	protected static final int NORTH = 0;
	protected static final int EAST = 90;
	protected static final int SOUTH = 180;
	protected static final int WEST = 270;
	/**
	 * Static, so every gate shares one reference; both argument-taking constructors overwrite it,
	 * and every scheduler call and config write in this class goes through it, so it must be set
	 * before any gate method runs.
	 */
	protected static StarGate plugin;
	
	/**
	 * Used as the path segment in StarGates.<name>, so two gates with the same name write to the
	 * same config keys; saveGate adds it to StarGateNames only once.
	 */
	protected String name;
	/**
	 * Block state of the dispenser, captured at build or load time; its inventory is reset to the
	 * fixed wool layout after a misdial or when a dialing gate shuts down.
	 */
	protected Dispenser dispenser;
	/**
	 * Material data read from the button block at build or load time; within this class it is only
	 * handed out by getButton.
	 */
	protected Button button;
	/**
	 * Set at the start of dialGate, gettingCalled and missDial, and cleared when deactivate or the
	 * misdial sequence finishes; instantDeactivateGate does its work only while this is true.
	 */
	protected boolean isOn;
	/**
	 * Becomes true only at the end of the dialing gate's opening sequence and decides whether a
	 * shutdown refills the dispenser; the called gate keeps it false.
	 */
	protected boolean isCaller;
	/**
	 * Dial digits, null until loaded or set; hasNumber compares against it element by element.
	 */
	protected int[] number;
	/**
	 * rsl1 to rsl8 are the lamp blocks lit in numeric order during any dial, with rsl7 and rsl8
	 * switched on in the same tick.
	 */
	protected Block rsl1;
	protected Block rsl2;
	protected Block rsl3;
	protected Block rsl4;
	protected Block rsl5;
	protected Block rsl6;
	protected Block rsl7;
	protected Block rsl8;
	/**
	 * Exactly 54 locations after a build, ordered in groups that the animations address by index
	 * range: 0-11, 12-20, 21-29, 30-38, 39-47, 48-52 and 53.
	 */
	protected List<Location> wormHoleLoc;
	/**
	 * True when no dial number was supplied; set only by the constructors.
	 */
	protected boolean isFirstCall;
	protected Location buttonLoc;
	/**
	 * Locations of rsl1 to rsl8 in the same order; switching lamps off and saving read this array,
	 * while lighting uses the Block fields.
	 */
	protected Location[] rslArray = new Location[8];
	/**
	 * Gate reached by the last dialGate; deactivate shuts it down first and clears this field at
	 * the end of the teardown.
	 */
	protected SG destGate;
	protected int front; //Yaw degree value to the front of the stargate
	protected int back; //Yaw degree value to the back of the stargate
	/**
	 * Zero means no automatic shutdown is pending; deactivate resets it to zero when its last step
	 * runs.
	 */
	protected int deactInt; //Deactivation task id
	/**
	 * Set from the constructor argument or from the button's world; buildAtDirection works with
	 * its own local world taken from the location instead.
	 */
	protected World world;
	/**
	 * True from the start of an opening sequence until its last retraction step runs; deactivate
	 * and missDial leave it unchanged.
	 */
	protected boolean isOpening;
	
	/**
	 * Leaves every field at its default: wormHoleLoc is null, rslArray holds eight null slots and
	 * the shared plugin reference is not touched.
	 */
	public SG() {		
	}
	
	/**
	 * Starts a gate that has no blocks yet; generateStargate is expected next, which fills
	 * wormHoleLoc, the lamps, button and dispenser and then saves.
	 */
	public SG(StarGate instance, String name, World world) {
		this.world = world;
		this.isCaller = false;
		this.isOn = false;
		
		// Overwrites the shared static reference for all existing gates, not just this one.
		plugin = instance; 
		
		this.name = name;
		this.isFirstCall = true;
		// Must start empty: the build appends 54 entries and the animations expect them at indices
		// 0 to 53.
		this.wormHoleLoc = new ArrayList<Location>();
		this.isOpening = false;
	}
	
	/**
	 * Rebuilds a gate from saved data without placing any blocks; the list and arrays passed in
	 * are kept by reference, not copied.
	 */
	@SuppressWarnings("deprecation")
	public SG(StarGate instance, String name, List<Location> wormHoleLoc, Location[] rslArray, int[] number, Location buttonLoc, Location dispenserLoc, int front,  int back) {
		plugin = instance; 
		
		this.name = name;
		this.isCaller = false;
		this.isOn = false;
		this.isOpening = false;
		
		// A null or empty number array marks a gate that has never been numbered, leaving number
		// null and isFirstCall true. Example: {} gives isFirstCall true, while {3,1,4} gives false
		// and is stored as the gate's number.
		if (number != null && number.length > 0) {
			this.isFirstCall = false;
			this.number = number;
		} else {
			this.isFirstCall = true;
		}
		
		this.wormHoleLoc = wormHoleLoc;
		this.rslArray = rslArray;
		this.front = front;
		this.back = back;
		this.buttonLoc = buttonLoc;
		
		// Reads what is currently in the world, so if either block has been replaced by another
		// type these casts throw ClassCastException.
		this.button = (Button) buttonLoc.getBlock().getState().getData();
		this.dispenser = (Dispenser) dispenserLoc.getBlock().getState();				
		
		// The world comes from the button's location; the world of dispenserLoc is not consulted.
		this.world = buttonLoc.getWorld();
		
		// Needs at least eight entries in rslArray, otherwise ArrayIndexOutOfBoundsException; the
		// order must match the one the build saved, since rsl1 lights first and rsl7 and rsl8
		// last.
		rsl1 = rslArray[0].getBlock();
		rsl2 = rslArray[1].getBlock();
		rsl3 = rslArray[2].getBlock();
		rsl4 = rslArray[3].getBlock();
		rsl5 = rslArray[4].getBlock();
		rsl6 = rslArray[5].getBlock();
		rsl7 = rslArray[6].getBlock();
		rsl8 = rslArray[7].getBlock();
	}
	
	/**
	 * Takes the direction from the yaw of loc only; pitch and the fractional position are ignored,
	 * and the block coordinates of loc become the origin of the layout.
	 */
	@SuppressWarnings("deprecation")
	public void generateStargate(Location loc) {	
		// Java's % keeps the sign of the dividend, so adding 360 and taking % again maps any yaw
		// into [0, 360). Example: yaw -30.7 gives -30.7 + 360 = 329.3, truncated to 329, which
		// lands in the north branch below.
		int yaw = (int) ((loc.getYaw() % 360 + 360) % 360);
		
		// Gets what direction the player is facing, from the yaw brought into 0-360.
		if (yaw > 45 && yaw < 315) {
			// After truncation the ranges are whole degrees: 46-135 east, 136-225 south, 226-314
			// west. Example: yaw 135.9 truncates to 135 and builds east, while 136.0 builds south.
			if (yaw >= 46 && yaw <= 135) {
				buildAtDirection("east", loc);
			} else if (yaw >= 136 && yaw <= 225) {
				buildAtDirection("south", loc);
			} else {
				buildAtDirection("west", loc);
			} 			
		} else {
			// Reached for 0-45 and 315-359, so both sides of the wrap-around build the north
			// layout; with yaw 0 the gate is placed toward +z.
			buildAtDirection("north", loc);				
		}	
	}
	
	/**
	 * Each branch is the same layout turned by a multiple of 90 degrees about the origin: frame,
	 * wormhole list, lamps, button side, then the fields and saveGate. The lamp numbering and the
	 * button side turn with it, so relative to the forward direction rsl1 to rsl3 and the button
	 * are always on the same hand. Any string other than north, east or south falls through to the
	 * west layout.
	 */
	@SuppressWarnings("deprecation")
	private void buildAtDirection(String direc, Location loc) {		
		// Block coordinates, so a location at x = -0.5 uses block -1; every offset below is
		// relative to this block.
		int x = loc.getBlockX();
		int y = loc.getBlockY();
		int z = loc.getBlockZ();
		// This local variable hides the world field, which this method does not update.
		World world = loc.getWorld();
		
		if(direc.equalsIgnoreCase("north")) { //If the player looks North	
			
			//Generates the stargate's main frame:
			
			//Block on player's yaw.
			new Location(world, x, y, z + 3).getBlock().setType(Material.OBSIDIAN); 
			
			//Two blocks at the side
			new Location(world, x + 1, y, z + 3).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x - 1, y, z + 3).getBlock().setType(Material.OBSIDIAN);
			
			// One layer 
			new Location(world, x, y + 1, z + 4).getBlock().setType(Material.OBSIDIAN); 
			// The base rows climb one block up and one block farther forward per layer, from z+3
			// at the origin's height to the lamp row at z+5, y+2.
			new Location(world, x + 1, y + 1, z + 4).getBlock().setType(Material.OBSIDIAN); 
			new Location(world, x - 1, y + 1, z + 4).getBlock().setType(Material.OBSIDIAN); 
			
			// Two layers
			new Location(world, x, y + 2, z + 5).getBlock().setType(Material.REDSTONE_LAMP_OFF); 
			rsl8 = new Location(world, x, y + 2, z + 5).getBlock();
		
			new Location(world, x + 1, y + 2, z + 5).getBlock().setType(Material.OBSIDIAN); 
			new Location(world, x - 1, y + 2, z + 5).getBlock().setType(Material.OBSIDIAN); 
			
			// Saves the gate's hole building to a list
			wormHoleLoc.add(new Location(world, x, y + 3, z + 5));
			// Order is significant because the animations address this list by index. The add just
			// above and the next eleven (indices 0-11) are the outer ring in the z+5 plane: bottom
			// row at y+3, the x-2 and x+2 columns from y+4 to y+6, and the top row at y+7.
			wormHoleLoc.add(new Location(world, x + 1, y + 3, z + 5));
			wormHoleLoc.add(new Location(world, x - 1, y + 3, z + 5));
			wormHoleLoc.add(new Location(world, x - 2, y + 4, z + 5));
			wormHoleLoc.add(new Location(world, x - 2, y + 5, z + 5));
			wormHoleLoc.add(new Location(world, x - 2, y + 6, z + 5));
			wormHoleLoc.add(new Location(world, x + 2, y + 4, z + 5));
			wormHoleLoc.add(new Location(world, x + 2, y + 5, z + 5));
			wormHoleLoc.add(new Location(world, x + 2, y + 6, z + 5));
			wormHoleLoc.add(new Location(world, x + 1, y + 7, z + 5));
			wormHoleLoc.add(new Location(world, x - 1, y + 7, z + 5));
			wormHoleLoc.add(new Location(world, x, y + 7, z + 5));
			// Indices 12-19 fill the 3x3 inside of that ring at z+5; index 20, the last add of
			// this run, is its centre at (x, y+5).
			wormHoleLoc.add(new Location(world, x, y + 4, z + 5));
			wormHoleLoc.add(new Location(world, x + 1, y + 4, z + 5));
			wormHoleLoc.add(new Location(world, x - 1, y + 4, z + 5));
			wormHoleLoc.add(new Location(world, x + 1, y + 5, z + 5));
			wormHoleLoc.add(new Location(world, x - 1, y + 5, z + 5));
			wormHoleLoc.add(new Location(world, x, y + 6, z + 5));
			wormHoleLoc.add(new Location(world, x + 1, y + 6, z + 5));
			wormHoleLoc.add(new Location(world, x - 1, y + 6, z + 5));
			wormHoleLoc.add(new Location(world, x, y + 5, z + 5));
			// Indices 21-29: a full 3x3 at z+4, one block closer to the origin than the ring.
			wormHoleLoc.add(new Location(world, x, y + 4, z + 4));
			wormHoleLoc.add(new Location(world, x + 1, y + 4, z + 4));
			wormHoleLoc.add(new Location(world, x - 1, y + 4, z + 4));
			wormHoleLoc.add(new Location(world, x, y + 5, z + 4));
			wormHoleLoc.add(new Location(world, x + 1, y + 5, z + 4));
			wormHoleLoc.add(new Location(world, x - 1, y + 5, z + 4));
			wormHoleLoc.add(new Location(world, x, y + 6, z + 4));
			wormHoleLoc.add(new Location(world, x + 1, y + 6, z + 4));
			wormHoleLoc.add(new Location(world, x - 1, y + 6, z + 4));
			// Indices 30-38: the same 3x3 at z+3.
			wormHoleLoc.add(new Location(world, x, y + 4, z + 3));
			wormHoleLoc.add(new Location(world, x + 1, y + 4, z + 3));
			wormHoleLoc.add(new Location(world, x - 1, y + 4, z + 3));
			wormHoleLoc.add(new Location(world, x, y + 5, z + 3));
			wormHoleLoc.add(new Location(world, x + 1, y + 5, z + 3));
			wormHoleLoc.add(new Location(world, x - 1, y + 5, z + 3));
			wormHoleLoc.add(new Location(world, x, y + 6, z + 3));
			wormHoleLoc.add(new Location(world, x + 1, y + 6, z + 3));
			wormHoleLoc.add(new Location(world, x - 1, y + 6, z + 3));
			// Indices 39-47: the same 3x3 at z+2.
			wormHoleLoc.add(new Location(world, x, y + 4, z + 2));
			wormHoleLoc.add(new Location(world, x + 1, y + 4, z + 2));
			wormHoleLoc.add(new Location(world, x - 1, y + 4, z + 2));
			wormHoleLoc.add(new Location(world, x, y + 5, z + 2));
			wormHoleLoc.add(new Location(world, x + 1, y + 5, z + 2));
			wormHoleLoc.add(new Location(world, x - 1, y + 5, z + 2));
			wormHoleLoc.add(new Location(world, x, y + 6, z + 2));
			wormHoleLoc.add(new Location(world, x + 1, y + 6, z + 2));
			wormHoleLoc.add(new Location(world, x - 1, y + 6, z + 2));
			// Indices 48-52 are a five-block plus shape at z+1, and index 53 is the single block
			// in the origin's column at y+5. The layers from index 21 onward are filled and then
			// emptied again during opening, leaving only 0-20 as water.
			wormHoleLoc.add(new Location(world, x, y + 4, z + 1));
			wormHoleLoc.add(new Location(world, x, y + 5, z + 1));
			wormHoleLoc.add(new Location(world, x + 1, y + 5, z + 1));
			wormHoleLoc.add(new Location(world, x - 1, y + 5, z + 1));
			wormHoleLoc.add(new Location(world, x, y + 6, z + 1));
			wormHoleLoc.add(new Location(world, x, y + 5, z));
			
			//Generates the redstone lamps and obsidian blocks
			new Location(world, x - 2, y + 3, z + 5).getBlock().setType(Material.REDSTONE_LAMP_OFF); 
			// Lamps are numbered so rsl1 to rsl3 climb the -x side (y+3, y+5, y+7), rsl4 to rsl6
			// climb the +x side, rsl7 is the top centre and rsl8 the bottom centre; lighting in
			// numeric order therefore runs up one side, then the other, then top and bottom
			// together.
			rsl1 = new Location(world, x - 2, y + 3, z + 5).getBlock();
			
			new Location(world, x + 2, y + 3, z + 5).getBlock().setType(Material.REDSTONE_LAMP_OFF); 
			rsl4 = new Location(world, x + 2, y + 3, z + 5).getBlock();
			
			// Obsidian fills the edge positions between the lamps on the outer frame.
			new Location(world, x + 3, y + 4, z + 5).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x - 3, y + 4, z + 5).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x + 3, y + 5, z + 5).getBlock().setType(Material.REDSTONE_LAMP_OFF); 
			rsl5 = new Location(world, x + 3, y + 5, z + 5).getBlock();
			
			new Location(world, x - 3, y + 5, z + 5).getBlock().setType(Material.REDSTONE_LAMP_OFF); 
			rsl2 = new Location(world, x - 3, y + 5, z + 5).getBlock();
			
			new Location(world, x - 3, y + 6, z + 5).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x + 3, y + 6, z + 5).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x + 2, y + 7, z + 5).getBlock().setType(Material.REDSTONE_LAMP_OFF); 
			rsl6 = new Location(world, x + 2, y + 7, z + 5).getBlock();
			
			new Location(world, x - 2, y + 7, z + 5).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl3 = new Location(world, x - 2, y + 7, z + 5).getBlock();
			
			new Location(world, x, y + 8, z + 5).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl7 = new Location(world, x, y + 8, z + 5).getBlock();
			
			new Location(world, x + 1, y + 8, z + 5).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x - 1, y + 8, z + 5).getBlock().setType(Material.OBSIDIAN);
			
			//Generates the blocks behind the button and under the dispenser
			new Location(world, x - 3, y, z + 1).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			// The upper lamp of this pair sits directly beside both the button position and the
			// dispenser position.
			new Location(world, x - 3, y + 1, z + 1).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			new Location(world, x - 4, y, z + 1).getBlock().setType(Material.OBSIDIAN);
			
			//Generates Dispenser and Button
			new Location(world, x - 4, y + 1, z + 1).getBlock().setType(Material.DISPENSER);
			// The button goes in after the blocks beside it, at the origin's z, one row in front
			// of the upper lamp.
			new Location(world, x - 3, y + 1, z).getBlock().setType(Material.STONE_BUTTON);	
			
			// State is read after setType so the Button and Dispenser casts see the new blocks;
			// the dispenser field is then used to fill the inventory.
			this.button = (Button) new Location(world, x - 3, y + 1, z).getBlock().getState().getData();
			this.buttonLoc = new Location(world, x - 3, y + 1, z);
			this.dispenser = (Dispenser) new Location(world, x - 4, y + 1, z + 1).getBlock().getState();
			
			// Nine slots: wool in slots 0-3, 5, 6 and 8, with slots 4 and 7 empty. The identical
			// layout is rebuilt in missDial, deactivate and instantDeactivateGate when a gate
			// resets its dispenser.
			ItemStack[] items = {new ItemStack(Material.WOOL), new ItemStack(Material.WOOL), new ItemStack(Material.WOOL),
					new ItemStack(Material.WOOL), new ItemStack(Material.AIR), new ItemStack(Material.WOOL), 
					new ItemStack(Material.WOOL), new ItemStack(Material.AIR), new ItemStack(Material.WOOL)};
			dispenser.getInventory().setContents(items);
			
			// Copied only after every rsl field is assigned; saveGate and the restore constructor
			// rely on index i holding lamp i+1.
			this.rslArray[0] = rsl1.getLocation();
			this.rslArray[1] = rsl2.getLocation();
			this.rslArray[2] = rsl3.getLocation();
			this.rslArray[3] = rsl4.getLocation();
			this.rslArray[4] = rsl5.getLocation();
			this.rslArray[5] = rsl6.getLocation();
			this.rslArray[6] = rsl7.getLocation();
			this.rslArray[7] = rsl8.getLocation();
			// front and back are opposite compass constants; within this class only saveGate reads
			// them.
			this.front = SOUTH;
			this.back = NORTH;
			
			// Must run last: it reads wormHoleLoc, rslArray, buttonLoc and dispenser, all of which
			// are set above.
			this.saveGate();
			
		} else if(direc.equalsIgnoreCase("east")) { //If the player looks East
			// Same layout turned so the gate is built toward -x: a north offset (dx, dz) becomes
			// (-dz, dx), so the z distances of the north layout become x distances with the sign
			// reversed.
			new Location(world, x - 3, y, z).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x - 3, y, z + 1).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x - 3, y, z - 1).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x - 4, y + 1, z).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x - 4, y + 1, z + 1).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x - 4, y + 1, z - 1).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x - 5, y + 2, z).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl8 = new Location(world, x - 5, y + 2, z).getBlock();
			
			new Location(world, x - 5, y + 2, z + 1).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x - 5, y + 2, z - 1).getBlock().setType(Material.OBSIDIAN);
			
			// Same index groups as the north list, with the ring plane at x-5, the 3x3 layers at
			// x-4 to x-2, the plus shape at x-1 and index 53 in the origin column.
			wormHoleLoc.add(new Location(world, x - 5, y + 3, z));
			wormHoleLoc.add(new Location(world, x - 5, y + 3, z - 1));
			wormHoleLoc.add(new Location(world, x - 5, y + 3, z + 1));
			wormHoleLoc.add(new Location(world, x - 5, y + 4, z - 2));
			wormHoleLoc.add(new Location(world, x - 5, y + 5, z - 2));
			wormHoleLoc.add(new Location(world, x - 5, y + 6, z - 2));
			wormHoleLoc.add(new Location(world, x - 5, y + 4, z + 2));
			wormHoleLoc.add(new Location(world, x - 5, y + 5, z + 2));
			wormHoleLoc.add(new Location(world, x - 5, y + 6, z + 2));
			wormHoleLoc.add(new Location(world, x - 5, y + 7, z + 1));
			wormHoleLoc.add(new Location(world, x - 5, y + 7, z - 1));
			wormHoleLoc.add(new Location(world, x - 5, y + 7, z));
			wormHoleLoc.add(new Location(world, x - 5, y + 4, z));
			wormHoleLoc.add(new Location(world, x - 5, y + 4, z + 1));
			wormHoleLoc.add(new Location(world, x - 5, y + 4, z - 1));
			wormHoleLoc.add(new Location(world, x - 5, y + 5, z + 1));
			wormHoleLoc.add(new Location(world, x - 5, y + 5, z - 1));
			wormHoleLoc.add(new Location(world, x - 5, y + 6, z));
			wormHoleLoc.add(new Location(world, x - 5, y + 6, z + 1));
			wormHoleLoc.add(new Location(world, x - 5, y + 6, z - 1));
			wormHoleLoc.add(new Location(world, x - 5, y + 5, z));
			wormHoleLoc.add(new Location(world, x - 4, y + 4, z));
			wormHoleLoc.add(new Location(world, x - 4, y + 4, z + 1));
			wormHoleLoc.add(new Location(world, x - 4, y + 4, z - 1));
			wormHoleLoc.add(new Location(world, x - 4, y + 5, z));
			wormHoleLoc.add(new Location(world, x - 4, y + 5, z + 1));
			wormHoleLoc.add(new Location(world, x - 4, y + 5, z - 1));
			wormHoleLoc.add(new Location(world, x - 4, y + 6, z));
			wormHoleLoc.add(new Location(world, x - 4, y + 6, z + 1));
			wormHoleLoc.add(new Location(world, x - 4, y + 6, z - 1));
			wormHoleLoc.add(new Location(world, x - 3, y + 4, z));
			wormHoleLoc.add(new Location(world, x - 3, y + 4, z + 1));
			wormHoleLoc.add(new Location(world, x - 3, y + 4, z - 1));
			wormHoleLoc.add(new Location(world, x - 3, y + 5, z));
			wormHoleLoc.add(new Location(world, x - 3, y + 5, z + 1));
			wormHoleLoc.add(new Location(world, x - 3, y + 5, z - 1));
			wormHoleLoc.add(new Location(world, x - 3, y + 6, z));
			wormHoleLoc.add(new Location(world, x - 3, y + 6, z + 1));
			wormHoleLoc.add(new Location(world, x - 3, y + 6, z - 1));
			wormHoleLoc.add(new Location(world, x - 2, y + 4, z));
			wormHoleLoc.add(new Location(world, x - 2, y + 4, z + 1));
			wormHoleLoc.add(new Location(world, x - 2, y + 4, z - 1));
			wormHoleLoc.add(new Location(world, x - 2, y + 5, z));
			wormHoleLoc.add(new Location(world, x - 2, y + 5, z + 1));
			wormHoleLoc.add(new Location(world, x - 2, y + 5, z - 1));
			wormHoleLoc.add(new Location(world, x - 2, y + 6, z));
			wormHoleLoc.add(new Location(world, x - 2, y + 6, z + 1));
			wormHoleLoc.add(new Location(world, x - 2, y + 6, z - 1));
			wormHoleLoc.add(new Location(world, x - 1, y + 4, z));
			wormHoleLoc.add(new Location(world, x - 1, y + 5, z));
			wormHoleLoc.add(new Location(world, x - 1, y + 5, z + 1));
			wormHoleLoc.add(new Location(world, x - 1, y + 5, z - 1));
			wormHoleLoc.add(new Location(world, x - 1, y + 6, z));
			wormHoleLoc.add(new Location(world, x, y + 5, z));
			
			new Location(world, x - 5, y + 3, z - 2).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			// rsl1 is at z-2 here, so the lamp numbering turns with the layout rather than staying
			// on the -x side.
			rsl1 = new Location(world, x - 5, y + 3, z - 2).getBlock();
			
			new Location(world, x - 5, y + 3, z + 2).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl4 = new Location(world, x - 5, y + 3, z + 2).getBlock();
			
			new Location(world, x - 5, y + 4, z + 3).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x - 5, y + 4, z - 3).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x - 5, y + 5, z + 3).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl5 = new Location(world, x - 5, y + 5, z + 3).getBlock();
			
			new Location(world, x - 5, y + 5, z - 3).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl2 = new Location(world, x - 5, y + 5, z - 3).getBlock();
			
			new Location(world, x - 5, y + 6, z - 3).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x - 5, y + 6, z + 3).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x - 5, y + 7, z + 2).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl6 = new Location(world, x - 5, y + 7, z + 2).getBlock();
			
			new Location(world, x - 5, y + 7, z - 2).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl3 = new Location(world, x - 5, y + 7, z - 2).getBlock();
			
			new Location(world, x - 5, y + 8, z).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl7 = new Location(world, x - 5, y + 8, z).getBlock();
			
			new Location(world, x - 5, y + 8, z + 1).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x - 5, y + 8, z - 1).getBlock().setType(Material.OBSIDIAN);
			
			// Button-side blocks sit at z-3 and z-4, the quarter-turned position of the north
			// layout's x-3 and x-4.
			new Location(world, x - 1, y, z - 3).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			new Location(world, x - 1, y + 1, z - 3).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			new Location(world, x - 1, y, z - 4).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x - 1, y + 1, z - 4).getBlock().setType(Material.DISPENSER);
			new Location(world, x, y + 1, z - 3).getBlock().setType(Material.STONE_BUTTON);	
			
			this.button = (Button) new Location(world, x, y + 1, z - 3).getBlock().getState().getData();
			this.buttonLoc = new Location(world, x, y + 1, z - 3);
			this.dispenser = (Dispenser) new Location(world, x - 1, y + 1, z - 4).getBlock().getState();
			
			ItemStack[] items = {new ItemStack(Material.WOOL), new ItemStack(Material.WOOL), new ItemStack(Material.WOOL),
					new ItemStack(Material.WOOL), new ItemStack(Material.AIR), new ItemStack(Material.WOOL), 
					new ItemStack(Material.WOOL), new ItemStack(Material.AIR), new ItemStack(Material.WOOL)};
			dispenser.getInventory().setContents(items);
			
			this.rslArray[0] = rsl1.getLocation();
			this.rslArray[1] = rsl2.getLocation();
			this.rslArray[2] = rsl3.getLocation();
			this.rslArray[3] = rsl4.getLocation();
			this.rslArray[4] = rsl5.getLocation();
			this.rslArray[5] = rsl6.getLocation();
			this.rslArray[6] = rsl7.getLocation();
			this.rslArray[7] = rsl8.getLocation();
			// The facing values turn with the layout: front is stored as WEST and back as EAST.
			this.front = WEST;
			this.back = EAST;
			
			this.saveGate();
			
		} else if(direc.equalsIgnoreCase("south")) {  //If the player looks South
			// Built toward -z: the north layout turned half a turn, with every x and z offset
			// negated.
			new Location(world, x, y, z - 3).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x + 1, y, z - 3).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x - 1, y, z - 3).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x, y + 1, z - 4).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x + 1, y + 1, z - 4).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x - 1, y + 1, z - 4).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x, y + 2, z - 5).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl8 = new Location(world, x, y + 2, z - 5).getBlock();
			
			new Location(world, x + 1, y + 2, z - 5).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x - 1, y + 2, z - 5).getBlock().setType(Material.OBSIDIAN);
			
			// Index groups hold the same positions as the north list turned half a turn; within a
			// group only membership matters, since each group is set in a single step.
			wormHoleLoc.add(new Location(world, x, y + 3, z - 5));
			wormHoleLoc.add(new Location(world, x + 1, y + 3, z - 5));
			wormHoleLoc.add(new Location(world, x - 1, y + 3, z - 5));
			wormHoleLoc.add(new Location(world, x - 2, y + 4, z - 5));
			wormHoleLoc.add(new Location(world, x - 2, y + 5, z - 5));
			wormHoleLoc.add(new Location(world, x - 2, y + 6, z - 5));
			wormHoleLoc.add(new Location(world, x + 2, y + 4, z - 5));
			wormHoleLoc.add(new Location(world, x + 2, y + 5, z - 5));
			wormHoleLoc.add(new Location(world, x + 2, y + 6, z - 5));
			wormHoleLoc.add(new Location(world, x + 1, y + 7, z - 5));
			wormHoleLoc.add(new Location(world, x - 1, y + 7, z - 5));
			wormHoleLoc.add(new Location(world, x, y + 7, z - 5));
			wormHoleLoc.add(new Location(world, x, y + 4, z - 5));
			wormHoleLoc.add(new Location(world, x + 1, y + 4, z - 5));
			wormHoleLoc.add(new Location(world, x - 1, y + 4, z - 5));
			wormHoleLoc.add(new Location(world, x + 1, y + 5, z - 5));
			wormHoleLoc.add(new Location(world, x - 1, y + 5, z - 5));
			wormHoleLoc.add(new Location(world, x, y + 6, z - 5));
			wormHoleLoc.add(new Location(world, x + 1, y + 6, z - 5));
			wormHoleLoc.add(new Location(world, x - 1, y + 6, z - 5));
			wormHoleLoc.add(new Location(world, x, y + 5, z - 5));
			wormHoleLoc.add(new Location(world, x, y + 4, z - 4));
			wormHoleLoc.add(new Location(world, x + 1, y + 4, z - 4));
			wormHoleLoc.add(new Location(world, x - 1, y + 4, z - 4));
			wormHoleLoc.add(new Location(world, x, y + 5, z - 4));
			wormHoleLoc.add(new Location(world, x + 1, y + 5, z - 4));
			wormHoleLoc.add(new Location(world, x - 1, y + 5, z - 4));
			wormHoleLoc.add(new Location(world, x, y + 6, z - 4));
			wormHoleLoc.add(new Location(world, x + 1, y + 6, z - 4));
			wormHoleLoc.add(new Location(world, x - 1, y + 6, z - 4));
			wormHoleLoc.add(new Location(world, x, y + 4, z - 3));
			wormHoleLoc.add(new Location(world, x + 1, y + 4, z - 3));
			wormHoleLoc.add(new Location(world, x - 1, y + 4, z - 3));
			wormHoleLoc.add(new Location(world, x, y + 5, z - 3));
			wormHoleLoc.add(new Location(world, x + 1, y + 5, z - 3));
			wormHoleLoc.add(new Location(world, x - 1, y + 5, z - 3));
			wormHoleLoc.add(new Location(world, x, y + 6, z - 3));
			wormHoleLoc.add(new Location(world, x + 1, y + 6, z - 3));
			wormHoleLoc.add(new Location(world, x - 1, y + 6, z - 3));
			wormHoleLoc.add(new Location(world, x, y + 4, z - 2));
			wormHoleLoc.add(new Location(world, x + 1, y + 4, z - 2));
			wormHoleLoc.add(new Location(world, x - 1, y + 4, z - 2));
			wormHoleLoc.add(new Location(world, x, y + 5, z - 2));
			wormHoleLoc.add(new Location(world, x + 1, y + 5, z - 2));
			wormHoleLoc.add(new Location(world, x - 1, y + 5, z - 2));
			wormHoleLoc.add(new Location(world, x, y + 6, z - 2));
			wormHoleLoc.add(new Location(world, x + 1, y + 6, z - 2));
			wormHoleLoc.add(new Location(world, x - 1, y + 6, z - 2));
			wormHoleLoc.add(new Location(world, x, y + 4, z - 1));
			wormHoleLoc.add(new Location(world, x, y + 5, z - 1));
			wormHoleLoc.add(new Location(world, x + 1, y + 5, z - 1));
			wormHoleLoc.add(new Location(world, x - 1, y + 5, z - 1));
			wormHoleLoc.add(new Location(world, x, y + 6, z - 1));
			wormHoleLoc.add(new Location(world, x, y + 5, z));
			
			new Location(world, x - 2, y + 3, z - 5).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			// rsl4 is at x-2 and rsl1 at x+2, the half-turn of the north numbering, so rsl1 to
			// rsl3 climb the +x side here.
			rsl4 = new Location(world, x - 2, y + 3, z - 5).getBlock();
			
			new Location(world, x + 2, y + 3, z - 5).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl1 = new Location(world, x + 2, y + 3, z - 5).getBlock();
			
			new Location(world, x + 3, y + 4, z - 5).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x - 3, y + 4, z - 5).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x + 3, y + 5, z - 5).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl2 = new Location(world, x + 3, y + 5, z - 5).getBlock();
			
			new Location(world, x - 3, y + 5, z - 5).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl5 = new Location(world, x - 3, y + 5, z - 5).getBlock();
			
			new Location(world, x - 3, y + 6, z - 5).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x + 3, y + 6, z - 5).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x + 2, y + 7, z - 5).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl3 = new Location(world, x + 2, y + 7, z - 5).getBlock();
			
			new Location(world, x - 2, y + 7, z - 5).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl6 = new Location(world, x - 2, y + 7, z - 5).getBlock();
			
			new Location(world, x, y + 8, z - 5).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl7 = new Location(world, x, y + 8, z - 5).getBlock();
			
			new Location(world, x + 1, y + 8, z - 5).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x - 1, y + 8, z - 5).getBlock().setType(Material.OBSIDIAN);
			
			// Button side moves to +x: lamps at x+3 and obsidian and dispenser at x+4, all at z-1,
			// with the button at the origin's z.
			new Location(world, x + 3, y, z - 1).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			new Location(world, x + 3, y + 1, z - 1).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			new Location(world, x + 4, y, z - 1).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x + 4, y + 1, z - 1).getBlock().setType(Material.DISPENSER);
			new Location(world, x + 3, y + 1, z).getBlock().setType(Material.STONE_BUTTON);	
			
			this.button = (Button) new Location(world, x + 3, y + 1, z).getBlock().getState().getData();
			this.buttonLoc = new Location(world, x + 3, y + 1, z);
			this.dispenser = (Dispenser) new Location(world, x + 4, y + 1, z - 1).getBlock().getState();
			
			ItemStack[] items = {new ItemStack(Material.WOOL), new ItemStack(Material.WOOL), new ItemStack(Material.WOOL),
					new ItemStack(Material.WOOL), new ItemStack(Material.AIR), new ItemStack(Material.WOOL), 
					new ItemStack(Material.WOOL), new ItemStack(Material.AIR), new ItemStack(Material.WOOL)};
			dispenser.getInventory().setContents(items);
			
			this.rslArray[0] = rsl1.getLocation();
			this.rslArray[1] = rsl2.getLocation();
			this.rslArray[2] = rsl3.getLocation();
			this.rslArray[3] = rsl4.getLocation();
			this.rslArray[4] = rsl5.getLocation();
			this.rslArray[5] = rsl6.getLocation();
			this.rslArray[6] = rsl7.getLocation();
			this.rslArray[7] = rsl8.getLocation();
			this.front = NORTH;
			this.back = SOUTH;
			
			this.saveGate();
			
		} else { //If the player looks West
			// Built toward +x: the north layout turned the other quarter turn, so a north offset
			// (dx, dz) becomes (dz, -dx).
			new Location(world, x + 3, y, z).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x + 3, y, z + 1).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x + 3, y, z - 1).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x + 4, y + 1, z).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x + 4, y + 1, z + 1).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x + 4, y + 1, z - 1).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x + 5, y + 2, z).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl8 = new Location(world, x + 5, y + 2, z).getBlock();
			
			new Location(world, x + 5, y + 2, z + 1).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x + 5, y + 2, z - 1).getBlock().setType(Material.OBSIDIAN);
			
			wormHoleLoc.add(new Location(world, x + 5, y + 3, z));
			wormHoleLoc.add(new Location(world, x + 5, y + 3, z - 1));
			wormHoleLoc.add(new Location(world, x + 5, y + 3, z + 1));
			wormHoleLoc.add(new Location(world, x + 5, y + 4, z - 2));
			wormHoleLoc.add(new Location(world, x + 5, y + 5, z - 2));
			wormHoleLoc.add(new Location(world, x + 5, y + 6, z - 2));
			wormHoleLoc.add(new Location(world, x + 5, y + 4, z + 2));
			wormHoleLoc.add(new Location(world, x + 5, y + 5, z + 2));
			wormHoleLoc.add(new Location(world, x + 5, y + 6, z + 2));
			wormHoleLoc.add(new Location(world, x + 5, y + 7, z + 1));
			wormHoleLoc.add(new Location(world, x + 5, y + 7, z - 1));
			wormHoleLoc.add(new Location(world, x + 5, y + 7, z));
			wormHoleLoc.add(new Location(world, x + 5, y + 4, z));
			wormHoleLoc.add(new Location(world, x + 5, y + 4, z + 1));
			wormHoleLoc.add(new Location(world, x + 5, y + 4, z - 1));
			wormHoleLoc.add(new Location(world, x + 5, y + 5, z + 1));
			wormHoleLoc.add(new Location(world, x + 5, y + 5, z - 1));
			wormHoleLoc.add(new Location(world, x + 5, y + 6, z));
			wormHoleLoc.add(new Location(world, x + 5, y + 6, z + 1));
			wormHoleLoc.add(new Location(world, x + 5, y + 6, z - 1));
			wormHoleLoc.add(new Location(world, x + 5, y + 5, z));
			wormHoleLoc.add(new Location(world, x + 4, y + 4, z));
			wormHoleLoc.add(new Location(world, x + 4, y + 4, z + 1));
			wormHoleLoc.add(new Location(world, x + 4, y + 4, z - 1));
			wormHoleLoc.add(new Location(world, x + 4, y + 5, z));
			wormHoleLoc.add(new Location(world, x + 4, y + 5, z + 1));
			wormHoleLoc.add(new Location(world, x + 4, y + 5, z - 1));
			wormHoleLoc.add(new Location(world, x + 4, y + 6, z));
			wormHoleLoc.add(new Location(world, x + 4, y + 6, z + 1));
			wormHoleLoc.add(new Location(world, x + 4, y + 6, z - 1));
			wormHoleLoc.add(new Location(world, x + 3, y + 4, z));
			wormHoleLoc.add(new Location(world, x + 3, y + 4, z + 1));
			wormHoleLoc.add(new Location(world, x + 3, y + 4, z - 1));
			wormHoleLoc.add(new Location(world, x + 3, y + 5, z));
			wormHoleLoc.add(new Location(world, x + 3, y + 5, z + 1));
			wormHoleLoc.add(new Location(world, x + 3, y + 5, z - 1));
			wormHoleLoc.add(new Location(world, x + 3, y + 6, z));
			wormHoleLoc.add(new Location(world, x + 3, y + 6, z + 1));
			wormHoleLoc.add(new Location(world, x + 3, y + 6, z - 1));
			wormHoleLoc.add(new Location(world, x + 2, y + 4, z));
			wormHoleLoc.add(new Location(world, x + 2, y + 4, z + 1));
			wormHoleLoc.add(new Location(world, x + 2, y + 4, z - 1));
			wormHoleLoc.add(new Location(world, x + 2, y + 5, z));
			wormHoleLoc.add(new Location(world, x + 2, y + 5, z + 1));
			wormHoleLoc.add(new Location(world, x + 2, y + 5, z - 1));
			wormHoleLoc.add(new Location(world, x + 2, y + 6, z));
			wormHoleLoc.add(new Location(world, x + 2, y + 6, z + 1));
			wormHoleLoc.add(new Location(world, x + 2, y + 6, z - 1));
			wormHoleLoc.add(new Location(world, x + 1, y + 4, z));
			wormHoleLoc.add(new Location(world, x + 1, y + 5, z));
			wormHoleLoc.add(new Location(world, x + 1, y + 5, z + 1));
			wormHoleLoc.add(new Location(world, x + 1, y + 5, z - 1));
			wormHoleLoc.add(new Location(world, x + 1, y + 6, z));
			wormHoleLoc.add(new Location(world, x, y + 5, z));
			
			new Location(world, x + 5, y + 3, z - 2).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			// rsl4 at z-2 and rsl1 at z+2 follow the same quarter-turn mapping of the north
			// numbering.
			rsl4 = new Location(world, x + 5, y + 3, z - 2).getBlock();
			
			new Location(world, x + 5, y + 3, z + 2).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl1 = new Location(world, x + 5, y + 3, z + 2).getBlock();
			
			new Location(world, x + 5, y + 4, z + 3).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x + 5, y + 4, z - 3).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x + 5, y + 5, z + 3).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl2 = new Location(world, x + 5, y + 5, z + 3).getBlock();
			
			new Location(world, x + 5, y + 5, z - 3).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl5 = new Location(world, x + 5, y + 5, z - 3).getBlock();
			
			new Location(world, x + 5, y + 6, z - 3).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x + 5, y + 6, z + 3).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x + 5, y + 7, z + 2).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl3 = new Location(world, x + 5, y + 7, z + 2).getBlock();
			
			new Location(world, x + 5, y + 7, z - 2).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl6 = new Location(world, x + 5, y + 7, z - 2).getBlock();
			
			new Location(world, x + 5, y + 8, z).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			rsl7 = new Location(world, x + 5, y + 8, z).getBlock();
			
			new Location(world, x + 5, y + 8, z + 1).getBlock().setType(Material.OBSIDIAN);
			new Location(world, x + 5, y + 8, z - 1).getBlock().setType(Material.OBSIDIAN);
			
			// Button-side blocks sit at z+3 and z+4, the quarter-turned position of the north
			// layout's x-3 and x-4.
			new Location(world, x + 1, y, z + 3).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			new Location(world, x + 1, y + 1, z + 3).getBlock().setType(Material.REDSTONE_LAMP_OFF);
			new Location(world, x + 1, y, z + 4).getBlock().setType(Material.OBSIDIAN);
			
			new Location(world, x + 1, y + 1, z + 4).getBlock().setType(Material.DISPENSER);
			new Location(world, x, y + 1, z + 3).getBlock().setType(Material.STONE_BUTTON);	
			
			this.button = (Button) new Location(world, x, y + 1, z + 3).getBlock().getState().getData();
			this.buttonLoc = new Location(world, x, y + 1, z + 3);
			this.dispenser = (Dispenser) new Location(world, x + 1, y + 1, z + 4).getBlock().getState();
			
			ItemStack[] items = {new ItemStack(Material.WOOL), new ItemStack(Material.WOOL), new ItemStack(Material.WOOL),
					new ItemStack(Material.WOOL), new ItemStack(Material.AIR), new ItemStack(Material.WOOL), 
					new ItemStack(Material.WOOL), new ItemStack(Material.AIR), new ItemStack(Material.WOOL)};
			dispenser.getInventory().setContents(items);
			
			this.rslArray[0] = rsl1.getLocation();
			this.rslArray[1] = rsl2.getLocation();
			this.rslArray[2] = rsl3.getLocation();
			this.rslArray[3] = rsl4.getLocation();
			this.rslArray[4] = rsl5.getLocation();
			this.rslArray[5] = rsl6.getLocation();
			this.rslArray[6] = rsl7.getLocation();
			this.rslArray[7] = rsl8.getLocation();
			// Facing values for this rotation: front EAST, back WEST.
			this.front = EAST;
			this.back = WEST;
			
			this.saveGate();
		}
	}
	
	protected Button getButton() {
		return this.button;
	}
	
	protected boolean isCaller() {
		return this.isCaller;
	}
	
	protected boolean isOn () {
		return this.isOn;
	}
	
	/**
	 * Compares only the first num.length digits of number against num, so an empty num matches any
	 * gate and a shorter num matches by prefix. Example: number {1,2,3} with num {1,2} returns
	 * true. A num longer than number throws ArrayIndexOutOfBoundsException, and a null number
	 * throws NullPointerException.
	 */
	protected boolean hasNumber(int[] num) {
		for (int i = 0; i < num.length; i++) {
			if (this.number[i] != num[i]) {
				return false;
			}
		}
		
		return true;
	}
	
	protected Dispenser getDispenser() {		
		return this.dispenser;
	}
	
	/**
	 * Keeps the caller's array by reference and persists it at once as strings: {4,0,7} is stored
	 * as the list "4","0","7" under StarGates.<name>.Number. isFirstCall is not changed here.
	 */
	protected void setNumber(int[] number) {
		this.number = number;
		List<String> sNumber = new ArrayList<String>();
		
		for (int value : number) {
			sNumber.add(String.valueOf(value));
		}
		
		plugin.getConfig().set("StarGates." + this.name + ".Number", sNumber);
		// Each call writes the whole config to disk.
		plugin.saveConfig();
	}
	
	protected int[] getNumber() {
		return this.number;
	}
	
	/**
	 * Opens this gate toward tsg and starts tsg's matching sequence. In server ticks from the
	 * call: rsl1 to rsl6 light at 10, 20 and so on up to 60, rsl7 and rsl8 at 70, the wormhole
	 * ring at 80, then one group every 4 ticks until index 53 at 108, followed by emptying 53,
	 * 48-52, 39-47, 30-38 and 21-29 back to air from 112 to 128. At 128 this gate becomes the
	 * caller and a shutdown is scheduled 1200 ticks later, at tick 1328.
	 */
	protected void dialGate(SG tsg) {
		this.isOn = true;
		this.isOpening = true;
		// Called before this gate schedules its own first task, and both first tasks use a 10-tick
		// delay, so the two gates animate in the same ticks.
		tsg.gettingCalled();
		this.destGate = tsg;
		
		// Each step schedules the next only when it runs, so the delays add up; only the final
		// shutdown task's id is stored, in deactInt.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				rsl1.setType(Material.REDSTONE_LAMP_ON);
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						rsl2.setType(Material.REDSTONE_LAMP_ON);
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							public void run() {
								rsl3.setType(Material.REDSTONE_LAMP_ON);
								plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
									public void run() {
										rsl4.setType(Material.REDSTONE_LAMP_ON);
										plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
											public void run() {
												rsl5.setType(Material.REDSTONE_LAMP_ON);
												plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
													public void run() {
														rsl6.setType(Material.REDSTONE_LAMP_ON);
														plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
															public void run() {
																// Top and bottom lamps light together at tick 70.
																rsl7.setType(Material.REDSTONE_LAMP_ON);
																rsl8.setType(Material.REDSTONE_LAMP_ON);
																plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																	public void run() {
																		// Tick 80: the outer ring, indices 0-11, becomes
																		// stationary water.
																		for (int i = 0; i < 12; i++) {
																			wormHoleLoc.get(i).getBlock().setType(Material.STATIONARY_WATER);
																		}
																		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																			public void run() {
																				// Tick 84: the 3x3 interior apart from its centre.
																				for (int i = 12; i < 20; i++) {
																					wormHoleLoc.get(i).getBlock().setType(Material.STATIONARY_WATER);
																				}
																				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																					public void run() {
																						// Tick 88: the centre of the face; from here the
																						// fill moves toward the origin one layer every 4
																						// ticks.
																						wormHoleLoc.get(20).getBlock().setType(Material.STATIONARY_WATER);
																						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																							public void run() {
																								// Ticks 92, 96 and 100 fill the 3x3 layers one, two
																								// and three blocks in front of the face.
																								for (int i = 21; i < 30; i++) {
																									wormHoleLoc.get(i).getBlock().setType(Material.STATIONARY_WATER);
																								}
																								plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																									public void run() {
																										for (int i = 30; i < 39; i++) {
																											wormHoleLoc.get(i).getBlock().setType(Material.STATIONARY_WATER);
																										}
																										plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																											public void run() {
																												for (int i = 39; i < 48; i++) {
																													wormHoleLoc.get(i).getBlock().setType(Material.STATIONARY_WATER);
																												}
																												plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																													public void run() {
																														// Tick 104: the plus shape, then at 108 the single
																														// block in the origin's column.
																														for (int i = 48; i < 53; i++) {
																															wormHoleLoc.get(i).getBlock().setType(Material.STATIONARY_WATER);
																														}
																														plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																															public void run() {
																																wormHoleLoc.get(53).getBlock().setType(Material.STATIONARY_WATER);
																																plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																																	public void run() {
																																		// Tick 112 starts emptying in reverse order,
																																		// beginning with the block farthest from the face,
																																		// so everything in front of the face is air again by
																																		// tick 128 while indices 0-20 stay water.
																																		wormHoleLoc.get(53).getBlock().setType(Material.AIR);
																																		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																																			public void run() {
																																				for (int i = 48; i < 53; i++) {
																																					wormHoleLoc.get(i).getBlock().setType(Material.AIR);
																																				}
																																				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																																					public void run() {
																																						for (int i = 39; i < 48; i++) {
																																							wormHoleLoc.get(i).getBlock().setType(Material.AIR);
																																						}
																																						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																																							public void run() {
																																								for (int i = 30; i < 39; i++) {
																																									wormHoleLoc.get(i).getBlock().setType(Material.AIR);
																																								}
																																								plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																																									public void run() {
																																										for (int i = 21; i < 30; i++) {
																																											wormHoleLoc.get(i).getBlock().setType(Material.AIR);
																																										}
																																										// isCaller becomes true only here, so deactivate
																																										// refills the dispenser only for a dialing gate that
																																										// has reached this step.
																																										isCaller = true;
																																										isOpening = false;
																																										// The id is kept so an earlier deactivate can cancel
																																										// this automatic shutdown; 1200 ticks is one minute
																																										// at the normal 20 ticks per second.
																																										deactInt = plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																																											public void run() {
																																												deactivate();
																																											}
																																										}, 1200L);
																																									}
																																								}, 4L);
																																							}
																																						}, 4L);
																																					}
																																				}, 4L);
																																			}
																																		}, 4L);
																																	}
																																}, 4L);
																															}
																														}, 4L);
																													}
																												}, 4L);
																											}
																										}, 4L);
																									}
																								}, 4L);
																							}
																						}, 4L);
																					}
																				}, 4L);
																			}
																		}, 4L);
																	}
																}, 10L);
															}
														}, 10L);
													}
												}, 10L);
											}
										}, 10L);
									}
								}, 10L);
							}
						}, 10L);
					}
				}, 10L);
			}
		}, 10L);
		
	}
	
	/**
	 * Plays only the lamp part of dialGate, with the same 10-tick spacing, and opens no wormhole
	 * and contacts no target. 60 ticks after rsl7 and rsl8 light, tick 130 from the call, every
	 * lamp goes off, the dispenser gets its fixed contents back and isOn is cleared; isOpening,
	 * isCaller and destGate are not touched.
	 */
	protected void missDial() {
		this.isOn = true;
		
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				rsl1.setType(Material.REDSTONE_LAMP_ON);
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						rsl2.setType(Material.REDSTONE_LAMP_ON);
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							public void run() {
								rsl3.setType(Material.REDSTONE_LAMP_ON);
								plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
									public void run() {
										rsl4.setType(Material.REDSTONE_LAMP_ON);
										plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
											public void run() {
												rsl5.setType(Material.REDSTONE_LAMP_ON);
												plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
													public void run() {
														rsl6.setType(Material.REDSTONE_LAMP_ON);
														plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
															public void run() {
																rsl7.setType(Material.REDSTONE_LAMP_ON);
																rsl8.setType(Material.REDSTONE_LAMP_ON);
																plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																	public void run() {
																		// Switches off through rslArray, which holds the
																		// same positions as rsl1 to rsl8.
																		for (Location l : rslArray ) { l.getBlock().setType(Material.REDSTONE_LAMP_OFF); }
																		
																		// Restores the build-time layout, replacing whatever
																		// the dispenser holds at that moment.
																		ItemStack[] items = {new ItemStack(Material.WOOL), new ItemStack(Material.WOOL), new ItemStack(Material.WOOL),
																				new ItemStack(Material.WOOL), new ItemStack(Material.AIR), new ItemStack(Material.WOOL), 
																				new ItemStack(Material.WOOL), new ItemStack(Material.AIR), new ItemStack(Material.WOOL)};
																		dispenser.getInventory().setContents(items);
																		// The gate counts as on for the whole 130 ticks of
																		// the misdial.
																		isOn = false;
																	}
																}, 60L);
															}
														}, 10L);
													}
												}, 10L);
											}
										}, 10L);
									}
								}, 10L);
							}
						}, 10L);
					}
				}, 10L);
			}
		}, 10L);
	}
	
	/**
	 * Shuts down the dialed gate first and then this one. Nothing changes in the world for 30
	 * ticks; then the face centre (index 20) clears at tick 40, the interior 12-19 at 50, and the
	 * ring 0-11 together with all lamps at 60, when the state fields are reset. Only indices 0-20
	 * are cleared because those are the ones the opening sequence leaves filled.
	 */
	@SuppressWarnings("deprecation")
	protected void deactivate() {
		// The dialed gate runs its own deactivate, scheduled in the same tick with the same
		// delays, so both teardowns step together.
		if (destGate != null) {
			destGate.deactivate();
		}
		
		// When called before the automatic shutdown fires, this cancels that pending task;
		// deactInt stays non-zero until the last step below.
		if (deactInt != 0) {
			plugin.getServer().getScheduler().cancelTask(deactInt);
		}
		
		// The outer task only waits 30 ticks and then schedules the first clearing step.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						// Tick 40: the face centre, the last block of the face to be filled, is
						// the first cleared.
						wormHoleLoc.get(20).getBlock().setType(Material.AIR);
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							public void run() {
								// Tick 50: the rest of the 3x3 interior.
								for (int i = 12; i < 20; i++) {
									wormHoleLoc.get(i).getBlock().setType(Material.AIR);
								}
								
								plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
									public void run() {
										// Tick 60: the outer ring goes to air.
										for (int i = 0; i < 12; i++) {
											wormHoleLoc.get(i).getBlock().setType(Material.AIR);
										}
										
										// Lamps go off in the same tick as the ring.
										for (Location l : rslArray ) { l.getBlock().setType(Material.REDSTONE_LAMP_OFF); }
										
										// Only a gate that is the caller gets its dispenser
										// contents reset; a called gate keeps its inventory.
										if (isCaller) {
											ItemStack[] items = {new ItemStack(Material.WOOL), new ItemStack(Material.WOOL), new ItemStack(Material.WOOL),
													new ItemStack(Material.WOOL), new ItemStack(Material.AIR), new ItemStack(Material.WOOL), 
													new ItemStack(Material.WOOL), new ItemStack(Material.AIR), new ItemStack(Material.WOOL)};
											dispenser.getInventory().setContents(items);
										}
										
										// State is reset only here, 60 ticks after the call, so
										// isOn stays true and destGate stays set while the
										// teardown runs.
										isOn = false;
										isCaller = false;
										destGate = null;
										deactInt = 0;
									}
								}, 10L);
							}
						}, 10L);
					}
				}, 10L);
			}
		}, 30L);
	}
	
	/**
	 * Runs the opening part of dialGate on the called gate with identical timing, ending at tick
	 * 128 with isOpening false. It sets no isCaller, no destGate and no shutdown timer; the
	 * dialing gate's deactivate closes it.
	 */
	protected void gettingCalled() {
		this.isOn = true;
		this.isOpening = true;
		
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				rsl1.setType(Material.REDSTONE_LAMP_ON);
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						rsl2.setType(Material.REDSTONE_LAMP_ON);
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							public void run() {
								rsl3.setType(Material.REDSTONE_LAMP_ON);
								plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
									public void run() {
										rsl4.setType(Material.REDSTONE_LAMP_ON);
										plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
											public void run() {
												rsl5.setType(Material.REDSTONE_LAMP_ON);
												plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
													public void run() {
														rsl6.setType(Material.REDSTONE_LAMP_ON);
														plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
															public void run() {
																rsl7.setType(Material.REDSTONE_LAMP_ON);
																rsl8.setType(Material.REDSTONE_LAMP_ON);
																plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																	public void run() {
																		// Same groups and ticks as in dialGate: ring at 80,
																		// interior at 84, centre at 88, then layers toward
																		// the origin from 92 to 108.
																		for (int i = 0; i < 12; i++) {
																			wormHoleLoc.get(i).getBlock().setType(Material.STATIONARY_WATER);
																		}
																		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																			public void run() {
																				for (int i = 12; i < 20; i++) {
																					wormHoleLoc.get(i).getBlock().setType(Material.STATIONARY_WATER);
																				}
																				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																					public void run() {
																						wormHoleLoc.get(20).getBlock().setType(Material.STATIONARY_WATER);
																						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																							public void run() {
																								for (int i = 21; i < 30; i++) {
																									wormHoleLoc.get(i).getBlock().setType(Material.STATIONARY_WATER);
																								}
																								plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																									public void run() {
																										for (int i = 30; i < 39; i++) {
																											wormHoleLoc.get(i).getBlock().setType(Material.STATIONARY_WATER);
																										}
																										plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																											public void run() {
																												for (int i = 39; i < 48; i++) {
																													wormHoleLoc.get(i).getBlock().setType(Material.STATIONARY_WATER);
																												}
																												plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																													public void run() {
																														for (int i = 48; i < 53; i++) {
																															wormHoleLoc.get(i).getBlock().setType(Material.STATIONARY_WATER);
																														}
																														plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																															public void run() {
																																wormHoleLoc.get(53).getBlock().setType(Material.STATIONARY_WATER);
																																plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																																	public void run() {
																																		// Retraction from tick 112 mirrors dialGate and
																																		// leaves indices 0-20 as water.
																																		wormHoleLoc.get(53).getBlock().setType(Material.AIR);
																																		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																																			public void run() {
																																				for (int i = 48; i < 53; i++) {
																																					wormHoleLoc.get(i).getBlock().setType(Material.AIR);
																																				}
																																				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																																					public void run() {
																																						for (int i = 39; i < 48; i++) {
																																							wormHoleLoc.get(i).getBlock().setType(Material.AIR);
																																						}
																																						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																																							public void run() {
																																								for (int i = 30; i < 39; i++) {
																																									wormHoleLoc.get(i).getBlock().setType(Material.AIR);
																																								}
																																								plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																																									public void run() {
																																										for (int i = 21; i < 30; i++) {
																																											wormHoleLoc.get(i).getBlock().setType(Material.AIR);
																																										}
																																										// Only isOpening changes at the end; isOn stays true
																																										// until deactivate runs.
																																										isOpening = false;
																																									}
																																								}, 4L);
																																							}
																																						}, 4L);
																																					}
																																				}, 4L);
																																			}
																																		}, 4L);
																																	}
																																}, 4L);
																															}
																														}, 4L);
																													}
																												}, 4L);
																											}
																										}, 4L);
																									}
																								}, 4L);
																							}
																						}, 4L);
																					}
																				}, 4L);
																			}
																		}, 4L);
																	}
																}, 10L);
															}
														}, 10L);
													}
												}, 10L);
											}
										}, 10L);
									}
								}, 10L);
							}
						}, 10L);
					}
				}, 10L);
			}
		}, 10L);
	}
	
	protected Location getButtonLoc() {
		return buttonLoc;
	}
	
	/**
	 * Null unless this gate has dialed and its deactivate has not yet reached its last step.
	 */
	protected SG getDestGate() {
		return this.destGate;
	}
	
	protected World getWorld() {
		return this.world;
	}
	
	public String getName() {
		return this.name;
	}
	
	/**
	 * Sets all 54 wormhole blocks to air and every lamp off in the current tick, with no scheduled
	 * steps, and resets the dispenser when this gate is the caller. Does nothing when isOn is
	 * false.
	 */
	@SuppressWarnings("deprecation")
	public void instantDeactivateGate() {
		
		if (this.isOn) {
			// Clears the whole list rather than only 0-20, so blocks still filled partway through
			// an opening are removed too.
			for (Location loc : wormHoleLoc) { 
				loc.getBlock().setType(Material.AIR);
			}
			
			for (Location l : rslArray) { l.getBlock().setType(Material.REDSTONE_LAMP_OFF); }
			
			if (this.isCaller) {
				ItemStack[] items = {new ItemStack(Material.WOOL), new ItemStack(Material.WOOL), new ItemStack(Material.WOOL),
						new ItemStack(Material.WOOL), new ItemStack(Material.AIR), new ItemStack(Material.WOOL), 
						new ItemStack(Material.WOOL), new ItemStack(Material.AIR), new ItemStack(Material.WOOL)};
				dispenser.getInventory().setContents(items);
			}
		}
	}
	
	/**
	 * Writes every location as an "x,y,z,world" string under StarGates.<name>: WormHoleLocs and
	 * RSLLocs as lists in index order, Button and Dispenser as single strings, Front and Back as
	 * ints and Number as a list of digit strings. Example: a button at block (12, 70, -4) in world
	 * w is saved as "12,70,-4,w".
	 */
	protected void saveGate() {	
		// createSection replaces any existing value at this path, and the set that follows
		// replaces the empty section with the list.
		plugin.getConfig().createSection("StarGates." + this.name + ".WormHoleLocs");
		List<String> whlList = new ArrayList<String>();
		
		// The list keeps the order of wormHoleLoc, which preserves the index groups the animations
		// rely on.
		for (Location l : wormHoleLoc) {
			int x = l.getBlockX();
			int y = l.getBlockY();
			int z = l.getBlockZ();
			String worldName = l.getWorld().getName();
			
			whlList.add(x + "," + y + "," + z + "," + worldName);
		}
		
		plugin.getConfig().set("StarGates." + this.name + ".WormHoleLocs", whlList);
		
		plugin.getConfig().createSection("StarGates." + this.name + ".RSLLocs");
		List<String> rslList = new ArrayList<String>();
		
		// All eight slots must be filled; the saved order is rsl1 to rsl8.
		for (Location l : rslArray) {
			int x = l.getBlockX();
			int y = l.getBlockY();
			int z = l.getBlockZ();
			String worldName = l.getWorld().getName();
			
			rslList.add(x + "," + y + "," + z + "," + worldName);
		}
		
		plugin.getConfig().set("StarGates." + this.name + ".RSLLocs", rslList);
		plugin.getConfig().createSection("StarGates." + this.name + ".Button");
		
		int x = this.buttonLoc.getBlockX();
		int y = this.buttonLoc.getBlockY();
		int z = this.buttonLoc.getBlockZ();
		String worldName = this.buttonLoc.getWorld().getName();
		
		plugin.getConfig().set("StarGates." + this.name + ".Button", x + "," + y + "," + z + "," + worldName);
		plugin.getConfig().createSection("StarGates." + this.name + ".Dispenser");
		
		// The dispenser's position comes from the stored block state.
		Location l = this.dispenser.getLocation();
		
		x = l.getBlockX();
		y = l.getBlockY();
		z = l.getBlockZ();
		worldName = l.getWorld().getName();
		
		plugin.getConfig().set("StarGates." + this.name + ".Dispenser", x + "," + y + "," + z + "," + worldName);
		plugin.getConfig().createSection("StarGates." + this.name + ".Front");
		plugin.getConfig().set("StarGates." + this.name + ".Front", this.front);
		plugin.getConfig().createSection("StarGates." + this.name + ".Back");
		plugin.getConfig().set("StarGates." + this.name + ".Back", this.back);
		// With a null number the Number path is left as the empty section created here, replacing
		// any digits saved before.
		plugin.getConfig().createSection("StarGates." + this.name + ".Number");
		
		if (this.number != null) {
			List<String> numbers = new ArrayList<String>();
			for (int value : this.number) {
				numbers.add(String.valueOf(value));
			}
			plugin.getConfig().set("StarGates." + this.name + ".Number", numbers);
		}
		
		// getStringList yields an empty list when the key is missing, so the first saved gate
		// starts the list, and saving the same gate again does not add its name twice.
		List<String> nameList = plugin.getConfig().getStringList("StarGateNames");
		if (!nameList.contains(this.name)) {
			nameList.add(this.name);
			plugin.getConfig().set("StarGateNames", nameList);
		}
		
		// One write to disk after all keys are set.
		plugin.saveConfig();
	}
	
}
