// Paper API stand-in.
package org.bukkit;
import java.util.Collection;
import net.kyori.adventure.text.Component;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;
public class Bukkit {
    static Server server;
    public static Server getServer() { return server; }
    /**
     * Looks up by the key string alone, ignoring the plugin part that Bukkit also matches.
     */
    public static ShapedRecipe getRecipe(NamespacedKey k) { return server.recipes.get(k.key()); }
    public static void removeRecipe(NamespacedKey k) { server.recipes.remove(k.key()); }
    public static void addRecipe(ShapedRecipe r) { server.recipes.put(r.getKey().key(), r); Server.out("recipe " + r); }
    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
    public static Inventory createInventory(Object owner, int size, Component title) { return new Inventory(InventoryType.CHEST, size, Server.plain(title)); }
}
