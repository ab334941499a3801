// Paper API stand-in.
package org.bukkit.entity;
import java.util.UUID;
import org.bukkit.*;
import org.bukkit.Server.Location;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;
public class Player extends Entity {
    Inventory inventory = new Inventory(InventoryType.PLAYER, 41, "inventory"), enderChest = new Inventory(InventoryType.ENDER_CHEST, 27, "Ender Chest");
    public Inventory open; public ItemStack cursor;
    public Player(String name, boolean op) { super(name, op); }
    /**
     * Derived from the name bytes alone, whereas a server keeps each player's own account UUID.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public Inventory getInventory() { return inventory; }
    public Inventory getEnderChest() { return enderChest; }
    public Location getLocation() { return new Location(name, 0); }
    public Server getWorld() { return Bukkit.getServer(); }
    public void openInventory(Inventory i) { open = i; say("opens " + i.title + " (" + i.getSize() + " slots)"); }
    public void playSound(Location l, Sound s, float volume, float pitch) { say("sound " + s); }
    public void spawnParticle(Particle p, Location l, int n, double x, double y, double z, double speed) { say("particle " + p + " x" + n + " at " + l); }
}
