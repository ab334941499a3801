// Paper API stand-in.
package org.bukkit.entity;
import org.bukkit.inventory.ItemStack;
/**
 * A class here, while Bukkit's Item is an interface.
 */
public class Item extends Entity {
    ItemStack stack;
    public Item(ItemStack stack) { super("item", false); this.stack = stack; }
    public ItemStack getItemStack() { return stack; }
}
