// Paper API stand-in.
package org.bukkit.inventory;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
public class ItemStack {
    Material type; int amount; ItemMeta meta;
    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
    public Material getType() { return type; }
    public void setAmount(int a) { amount = a; }
    public boolean hasItemMeta() { return meta != null; }
    public ItemMeta getItemMeta() { return meta != null ? meta : new ItemMeta(); }
    public void setItemMeta(ItemMeta m) { meta = m; }
    /**
     * Meta must be the very same object; Bukkit compares meta by content.
     */
    boolean isSimilar(ItemStack o) { return o != null && o.type == type && o.meta == meta; }
    public String toString() { return type + " x" + amount + (meta != null ? " " + meta : ""); }
}
