// Paper API stand-in.
package org.bukkit.event.player;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
public class PlayerInteractEvent extends Event {
    /**
     * Only air clicks exist here; Bukkit also has block clicks and PHYSICAL.
     */
    public enum Action { LEFT_CLICK_AIR, RIGHT_CLICK_AIR }
    Player player; Action action; ItemStack item;
    public PlayerInteractEvent(Player player, Action action, ItemStack item) { this.player = player; this.action = action; this.item = item; }
    public Player getPlayer() { return player; }
    public Action getAction() { return action; }
    public ItemStack getItem() { return item; }
}
