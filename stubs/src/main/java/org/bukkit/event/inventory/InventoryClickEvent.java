// Paper API stand-in.
package org.bukkit.event.inventory;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;
public class InventoryClickEvent extends Event {
    public record View(Inventory top) { public Inventory getTopInventory() { return top; } }
    Player who; Inventory clicked; int slot; boolean shift;
    public InventoryClickEvent(Player who, Inventory clicked, int slot, boolean shift) { this.who = who; this.clicked = clicked; this.slot = slot; this.shift = shift; }
    public Entity getWhoClicked() { return who; }
    /**
     * Top is the last opened inventory or null, where Bukkit gives the crafting grid.
     */
    public View getView() { return new View(who.open); }
    public Inventory getClickedInventory() { return clicked; }
    public ItemStack getCurrentItem() { return clicked.getItem(slot); }
    public ItemStack getCursor() { return who.cursor; }
    public boolean isShiftClick() { return shift; }
}
