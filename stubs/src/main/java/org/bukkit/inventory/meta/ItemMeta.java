// Paper API stand-in.
package org.bukkit.inventory.meta;
import java.util.*;
import net.kyori.adventure.text.Component;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.persistence.PersistentDataContainer;
public class ItemMeta {
    Component name; List<Component> lore = List.of(); Map<Enchantment, Integer> enchants = new HashMap<>(); Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class); PersistentDataContainer data = new PersistentDataContainer();
    public void displayName(Component c) { name = c; }
    public void lore(List<Component> l) { lore = l; }
    /**
     * ignoreLimit is ignored and any level is kept; Bukkit refuses out-of-range levels when it is
     * false.
     */
    public void addEnchant(Enchantment e, int level, boolean ignoreLimit) { enchants.put(e, level); }
    public void addItemFlags(ItemFlag... f) { flags.addAll(List.of(f)); }
    public PersistentDataContainer getPersistentDataContainer() { return data; }
    public String toString() { return (name == null ? "" : Server.plain(name) + " ") + lore.stream().map(Server::plain).toList() + " " + enchants + flags + data; }
}
