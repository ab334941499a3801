// Paper API stand-in.
package org.bukkit.event.inventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
public class CraftItemEvent extends InventoryClickEvent {
    ShapedRecipe recipe;
    /**
     * No clicked inventory is set, so getCurrentItem() throws; Bukkit gives the result slot.
     */
    public CraftItemEvent(Player who, ShapedRecipe recipe, boolean shift) { super(who, null, 0, shift); this.recipe = recipe; }
    public ShapedRecipe getRecipe() { return recipe; }
}
