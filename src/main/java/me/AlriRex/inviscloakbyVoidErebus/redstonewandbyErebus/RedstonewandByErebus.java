/*
 * Adds a craftable wand item, capped at three in existence, which opens a shop that sells redstone
 * components for redstone dust. A persistent data tag marks the wand and a second tag stamps it
 * with the config version. A reset raises that version, zeroes the count, rebuilds the recipe and
 * wipes wands from online players, so any older copy is deleted when used. Crafting raises a count
 * kept in the config, and a dropped wand that despawns or burns lowers it. Each player's shop
 * inventory is remembered so clicks can be matched to it, and a repeating task draws red dust
 * around players holding a wand.
 */
package me.AlriRex.inviscloakbyVoidErebus.redstonewandbyErebus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;

public class RedstonewandByErebus extends JavaPlugin implements Listener, CommandExecutor {

    /**
     * wandKey marks an item as a wand, and versionKey holds the reset generation it was made in;
     * both are assigned in onEnable before any other method reads them.
     */
    private NamespacedKey wandKey, versionKey;
    private final MiniMessage mm = MiniMessage.miniMessage();
    private final String PATH_COUNT = "total-crafted";
    private final String PATH_VERSION = "current-version";
    /**
     * Time in milliseconds of each player's last accepted shop click.
     */
    private final Map<UUID, Long> clickCooldown = new HashMap<>();
    /**
     * The shop inventory last opened for each player; openShop replaces the entry every time.
     */
    private final Map<UUID, Inventory> openShops = new HashMap<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // The keys must exist before updateRecipe runs, because getWand writes both into the
        // recipe result.
        this.wandKey = new NamespacedKey(this, "redstone_wand_id");
        this.versionKey = new NamespacedKey(this, "wand_version");

        getServer().getPluginManager().registerEvents(this, this);
        getCommand("resetwands").setExecutor(this);
        getCommand("wandreload").setExecutor(this);

        updateRecipe();
        startParticleTask();
    }

    /**
     * The recipe result is built once, with the version current at call time, so resetwands calls
     * this again after raising the version; any recipe under the same key is removed first so the
     * new one can be added.
     */
    private void updateRecipe() {
        NamespacedKey key = new NamespacedKey(this, "wand_recipe");
        if (Bukkit.getRecipe(key) != null) Bukkit.removeRecipe(key);
        ShapedRecipe r = new ShapedRecipe(key, getWand());
        // A single column: torch on top, nether star in the middle, stick at the bottom.
        r.shape(" T ", " N ", " S ");
        r.setIngredient('T', Material.REDSTONE_TORCH);
        r.setIngredient('N', Material.NETHER_STAR);
        r.setIngredient('S', Material.STICK);
        Bukkit.addRecipe(r);
    }

    public ItemStack getWand() {
        ItemStack i = new ItemStack(Material.STICK);
        ItemMeta m = i.getItemMeta();
        if (m != null) {
            m.displayName(mm.deserialize("<!italic><red>⚡ <bold>Redstone Wand"));
            List<Component> lore = new ArrayList<>();
            lore.add(mm.deserialize("<!italic><gray>Right-click to open shop"));
            lore.add(mm.deserialize("<!italic><dark_red>Global Limit: 3 in Existence"));
            m.lore(lore);
            m.addEnchant(Enchantment.UNBREAKING, 1, true);
            m.addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
            m.getPersistentDataContainer().set(wandKey, PersistentDataType.BYTE, (byte) 1);
            // A missing config version counts as 0, so wands made before any reset carry version
            // 0.
            m.getPersistentDataContainer().set(versionKey, PersistentDataType.INTEGER, getConfig().getInt(PATH_VERSION, 0));
            i.setItemMeta(m);
        }
        return i;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender s, @NotNull Command c, @NotNull String l, @NotNull String[] a) {
        // Senders without the permission get no message, and returning true suppresses the usage
        // text.
        if (!s.hasPermission("redstonewand.admin")) return true;
        if (c.getName().equalsIgnoreCase("wandreload")) {
            reloadConfig();
            s.sendMessage("§a[!] Wand config reloaded. Prices updated!");
            return true;
        }
        if (c.getName().equalsIgnoreCase("resetwands")) {
            // For example, version 2 becomes 3, so every wand stamped 2 fails the version check in
            // onUse.
            int newVer = getConfig().getInt(PATH_VERSION, 0) + 1;
            getConfig().set(PATH_COUNT, 0);
            getConfig().set(PATH_VERSION, newVer);
            saveConfig();
            updateRecipe();
            // Only online players are swept here; wands held offline or lying on the ground are
            // caught later by the version check in onUse.
            for (Player p : Bukkit.getOnlinePlayers()) {
                clearWands(p.getInventory());
                clearWands(p.getEnderChest());
            }
            s.sendMessage("§c[!] Wand system reset. All old wands are now expired.");
        }
        return true;
    }

    public void openShop(Player p) {
        // Eighteen slots hold the fifteen shop entries in slots 0 to 14.
        Inventory inv = Bukkit.createInventory(null, 18, mm.deserialize("<dark_red>Redstone Supply"));

        int slot = 0;
        for (Map.Entry<Material, String> entry : shopItems().entrySet()) {
            // A price missing from the config defaults to 1 redstone, the same default onClick
            // uses.
            int price = getConfig().getInt("prices." + entry.getValue(), 1);
            inv.setItem(slot++, createShopItem(entry.getKey(), price));
        }
        // The inventory is stored before it is opened so onClick can recognise this exact
        // instance.
        openShops.put(p.getUniqueId(), inv);
        p.openInventory(inv);
        p.playSound(p.getLocation(), Sound.BLOCK_CHEST_OPEN, 1, 1.2f);
    }

    private Map<Material, String> shopItems() {
        // Insertion order fixes the slot order; each value is the key read under "prices." in the
        // config.
        Map<Material, String> items = new LinkedHashMap<>();
        items.put(Material.CHEST, "chest"); items.put(Material.HOPPER, "hopper");
        items.put(Material.PISTON, "piston"); items.put(Material.STICKY_PISTON, "sticky-piston");
        items.put(Material.OBSERVER, "observer"); items.put(Material.REPEATER, "repeater");
        items.put(Material.COMPARATOR, "comparator"); items.put(Material.TARGET, "target");
        items.put(Material.DISPENSER, "dispenser"); items.put(Material.DROPPER, "dropper");
        items.put(Material.LEVER, "lever"); items.put(Material.RAIL, "rail");
        items.put(Material.POWERED_RAIL, "powered-rail"); items.put(Material.DETECTOR_RAIL, "detector-rail");
        items.put(Material.ACTIVATOR_RAIL, "activator-rail");
        return items;
    }

    /**
     * The lore only shows the price, and onClick reads just the material of the clicked item.
     */
    private ItemStack createShopItem(Material m, int cost) {
        ItemStack i = new ItemStack(m, 1);
        ItemMeta im = i.getItemMeta();
        if (im != null) {
            im.lore(List.of(mm.deserialize("<!italic><gray>Price: <red>" + cost + " Redstone")));
            i.setItemMeta(im);
        }
        return i;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (e.getClickedInventory() == null || !(e.getWhoClicked() instanceof Player p)) return;
        Inventory shop = openShops.get(p.getUniqueId());
        // An identity check against the stored inventory, so only the shop this plugin built is
        // handled; the whole view is then cancelled, which also blocks shift-moving items in from
        // the player's own inventory.
        if (shop == null || e.getView().getTopInventory() != shop) return;
        e.setCancelled(true);
        // Clicks on the player's own inventory stay cancelled but buy nothing.
        if (e.getClickedInventory() != e.getView().getTopInventory()) return;

        ItemStack clicked = e.getCurrentItem();
        if (clicked == null || clicked.getType() == Material.AIR) return;
        String priceKey = shopItems().get(clicked.getType());
        if (priceKey == null) return;

        // Ignore clicks that come within 200 ms of the previous one
        long now = System.currentTimeMillis();
        // With a last click at 1000 and now at 1150, 1000 > 950 holds and the click is dropped; at
        // 1250, 1000 > 1050 fails and the purchase goes ahead; a player with no entry reads 0 and
        // always passes.
        if (clickCooldown.getOrDefault(p.getUniqueId(), 0L) > now - 200) return;
        clickCooldown.put(p.getUniqueId(), now);

        try {
            // The price is looked up in the config for the clicked material
            int cost = getConfig().getInt("prices." + priceKey, 1);
            // containsAtLeast sums redstone across all stacks, and removeItem then takes the cost
            // from as many stacks as needed.
            if (p.getInventory().containsAtLeast(new ItemStack(Material.REDSTONE), cost)) {
                p.getInventory().removeItem(new ItemStack(Material.REDSTONE, cost));
                // addItem returns whatever did not fit, which is dropped at the player's feet so a
                // full inventory still receives the item.
                p.getInventory().addItem(new ItemStack(clicked.getType(), 1)).values().forEach(l -> p.getWorld().dropItem(p.getLocation(), l));
                p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.6f, 1f);
                p.spawnParticle(Particle.HAPPY_VILLAGER, p.getLocation().add(0, 1.2, 0), 8, 0.3, 0.3, 0.3, 0.1);
            } else {
                p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 0.6f, 1f);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Runs late and is skipped if an earlier handler has already cancelled the craft, so only
     * crafts that can still go ahead are counted.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onCraftLimit(CraftItemEvent e) {
        if (!isWand(e.getRecipe().getResult())) return;
        // Shift-clicking is refused outright because it can craft several wands in one event while
        // the count would rise by only one.
        if (e.isShiftClick()) { e.setCancelled(true); return; }
        int count = getConfig().getInt(PATH_COUNT, 0);
        // For example, a stored count of 3 rejects the craft, while 2 allows it and saves 3.
        if (count >= 3) {
            e.setCancelled(true);
            Player p = (Player) e.getWhoClicked();
            p.playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1, 0.5f);
            p.sendMessage(mm.deserialize("<red>Limit Reached! 3 wands already exist."));
        } else {
            getConfig().set(PATH_COUNT, count + 1);
            // Saved at once so the count survives a restart.
            saveConfig();
        }
    }

    @EventHandler
    public void onUse(PlayerInteractEvent e) {
        ItemStack item = e.getItem();
        if (isWand(item)) {
            int currentVer = getConfig().getInt(PATH_VERSION, 0);
            // A wand without a version tag reads -1, which cannot match any version reached by
            // counting up from 0.
            int itemVer = item.getItemMeta().getPersistentDataContainer().getOrDefault(versionKey, PersistentDataType.INTEGER, -1);

            if (itemVer != currentVer) {
                e.setCancelled(true);
                // Setting the amount to 0 removes the whole stack from the hand.
                item.setAmount(0);
                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_ITEM_BREAK, 1, 1);
                e.getPlayer().sendMessage(mm.deserialize("<red>Expired Wand Deleted."));
            } else if (e.getAction().name().contains("RIGHT_CLICK")) {
                openShop(e.getPlayer());
            }
        }
    }

    private void startParticleTask() {
        new BukkitRunnable() {
            public void run() {
                for (Player p : Bukkit.getOnlinePlayers()) {
                    if (isWand(p.getInventory().getItemInMainHand()) || isWand(p.getInventory().getItemInOffHand())) {
                        // Runs every 10 ticks, starting at once, for players holding a wand in
                        // either hand.
                        p.getWorld().spawnParticle(Particle.DUST, p.getLocation().add(0, 0.5, 0), 3, 0.2, 0.2, 0.2, new Particle.DustOptions(Color.RED, 1f));
                    }
                }
            }
        }.runTaskTimer(this, 0, 10);
    }

    private void clearWands(Inventory inv) {
        // Each matching slot is emptied whatever its stack size, and the crafted count is not
        // changed here.
        for (int i = 0; i < inv.getSize(); i++) if (isWand(inv.getItem(i))) inv.setItem(i, null);
    }

    /**
     * Any item carrying the byte tag counts as a wand, whatever its material or tag value.
     */
    private boolean isWand(ItemStack i) { return i != null && i.hasItemMeta() && i.getItemMeta().getPersistentDataContainer().has(wandKey, PersistentDataType.BYTE); }

    /**
     * The count never goes below zero, so extra despawns or burns after a reset do nothing.
     */
    private void decrement() { int count = getConfig().getInt(PATH_COUNT, 0); if (count > 0) { getConfig().set(PATH_COUNT, count - 1); saveConfig(); } }
    @EventHandler public void onDespawn(ItemDespawnEvent e) { if (isWand(e.getEntity().getItemStack())) decrement(); }
    /**
     * A dropped wand taking fire or lava damage is destroyed at once and frees a slot under the
     * limit.
     */
    @EventHandler public void onBurn(EntityDamageEvent e) { if (e.getEntity() instanceof Item it && isWand(it.getItemStack()) && (e.getCause().name().contains("FIRE") || e.getCause().name().contains("LAVA"))) { it.remove(); decrement(); } }
    /**
     * Stops a wand entering an ender chest, either by placing it from the cursor into the chest or
     * by shift-clicking it over from the player's inventory.
     */
    @EventHandler public void onEChest(InventoryClickEvent e) { if (e.getView().getTopInventory().getType() == InventoryType.ENDER_CHEST && ((isWand(e.getCursor()) && e.getClickedInventory() == e.getView().getTopInventory()) || (e.isShiftClick() && isWand(e.getCurrentItem()) && e.getClickedInventory() != e.getView().getTopInventory()))) e.setCancelled(true); }
}
