// Paper API stand-in.
package org.bukkit.inventory;
import java.util.Map;
import org.bukkit.event.inventory.InventoryType;
public class Inventory {
    InventoryType type; ItemStack[] slots; public String title; public int held;
    public Inventory(InventoryType type, int size, String title) { this.type = type; slots = new ItemStack[size]; this.title = title; }
    public InventoryType getType() { return type; }
    public int getSize() { return slots.length; }
    public ItemStack getItem(int i) { return slots[i] == null || slots[i].amount <= 0 ? null : slots[i]; }
    public void setItem(int i, ItemStack s) { slots[i] = s; }
    public ItemStack getItemInMainHand() { return getItem(held); }
    public ItemStack getItemInOffHand() { return getItem(40); }
    int find(ItemStack s) { for (int i = 0; i < slots.length; i++) if (s == null ? getItem(i) == null : s.isSimilar(getItem(i))) return i; return -1; }
    public boolean containsAtLeast(ItemStack s, int n) { for (ItemStack t : slots) if (s.isSimilar(t)) n -= t.amount; return n <= 0; }
    public void removeItem(ItemStack s) { for (int i, n = s.amount; n > 0 && (i = find(s)) >= 0; ) { int t = Math.min(n, slots[i].amount); slots[i].amount -= t; n -= t; } }
    /**
     * Adds the whole amount to the first similar stack, uncapped; Bukkit splits at max stack size.
     */
    public Map<Integer, ItemStack> addItem(ItemStack s) {
        int i = find(s);
        if (i >= 0) slots[i].amount += s.amount;
        else if ((i = find(null)) >= 0) { slots[i] = new ItemStack(s.type, s.amount); slots[i].meta = s.meta; }
        return i < 0 ? Map.of(0, s) : Map.of();
    }
}
