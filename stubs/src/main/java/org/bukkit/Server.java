// Stand-in for the Paper server: loads the plug-in, then plays console lines as players' actions.
package org.bukkit;
import java.io.*;
import java.lang.reflect.*;
import java.nio.file.Path;
import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.*;

public class Server {
    /**
     * add applies only the y offset and drops x and z, unlike Bukkit's Location.
     */
    public record Location(String at, double y) { public Location add(double x, double y, double z) { return new Location(at, this.y + y); } }
    record Handler(Object listener, Method method, EventHandler at) {}
    record Task(Runnable run, long start, long period) {}
    public Map<String, Command> commands = new TreeMap<>();
    Map<String, ShapedRecipe> recipes = new HashMap<>();
    Map<String, Player> players = new HashMap<>();
    List<Handler> handlers = new ArrayList<>();
    List<Task> tasks = new ArrayList<>();
    long tick;
    public static void main(String[] args) throws Exception {
        Server s = Bukkit.server = new Server();
        Map<String, ?> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin p = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        p.dataFolder = Path.of(args.length > 0 ? args[0] : "plugins", (String) yml.get("name"));
        ((Map<String, ?>) yml.get("commands")).keySet().forEach(c -> s.commands.put(c, new Command(c)));
        p.onEnable();
        out("enabled " + yml.get("name") + " " + s.commands.keySet());
        var in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            out("> " + line);
            try { s.run(line.trim().split("\\s+")); } catch (Exception e) { out("error: " + (e instanceof InvocationTargetException t ? t.getCause() : e)); }
        }
    }
    public static void out(String s) { System.out.println(s); }
    public static String plain(Component c) { MiniMessage mm = MiniMessage.miniMessage(); return mm.stripTags(mm.serialize(c)); }
    public Server getPluginManager() { return this; }
    /**
     * Only prints the particle, count, location and data, ignoring the offsets, where a world
     * would spawn the particles.
     */
    public <T> void spawnParticle(Particle p, Location l, int n, double x, double y, double z, T data) { out("[world] particle " + p + " x" + n + " at " + l + " " + data); }
    /**
     * Only prints the drop; unlike World.dropItem, no Item entity is made or returned.
     */
    public void dropItem(Location l, ItemStack i) { out("[world] drops " + i + " at " + l); }
    public void schedule(Runnable r, long delay, long period) { tasks.add(new Task(r, tick + Math.max(delay, 1), period)); }
    public void registerEvents(Listener l, Object plugin) {
        // Only public methods are scanned; Bukkit also registers non-public handlers declared on
        // the listener's class.
        for (Method m : l.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.add(new Handler(l, m, m.getAnnotation(EventHandler.class)));
        handlers.sort(Comparator.comparing(h -> h.at().priority()));
    }
    boolean fire(Event e) throws Exception {
        for (Handler h : handlers) if (h.method().getParameterTypes()[0] == e.getClass() && !(e.isCancelled() && h.at().ignoreCancelled())) h.method().invoke(h.listener(), e);
        out(e.getClass().getSimpleName() + (e.isCancelled() ? " cancelled" : " allowed"));
        return !e.isCancelled();
    }
    void run(String[] a) throws Exception {
        Player p = players.get(a[1]);
        Inventory inv = p == null ? null : p.getInventory(), top = p == null ? null : p.open;
        int n = a.length > 2 && a[2].matches("\\d+") ? Integer.parseInt(a[2]) : 0;
        boolean extra = a.length > 3;
        switch (a[0]) {
            case "join" -> players.put(a[1], new Player(a[1], a.length > 2 && a[2].equals("op")));
            case "give" -> inv.addItem(new ItemStack(Material.valueOf(a[2]), Integer.parseInt(a[3])));
            case "craft" -> { ShapedRecipe r = recipes.get(a[2]); if (fire(new CraftItemEvent(p, r, extra))) inv.addItem(r.getResult()); }
            case "use" -> { inv.held = n; fire(new PlayerInteractEvent(p, PlayerInteractEvent.Action.values()[extra ? 0 : 1], inv.getItemInMainHand())); }
            case "enderchest" -> p.openInventory(p.getEnderChest());
            case "click" -> {
                // Slots past the open inventory map straight to player slots (27 on the 27-slot
                // ender chest is player slot 0); Bukkit's raw slot order puts the hotbar after
                // main storage.
                Inventory in = n < top.getSize() ? top : inv;
                int i = in == top ? n : n - top.getSize();
                ItemStack s = in.getItem(i);
                if (!fire(new InventoryClickEvent(p, in, i, extra))) return;
                if (!extra) { in.setItem(i, p.cursor); p.cursor = s; }
                else if (s != null) in.setItem(i, (in == top ? inv : top).addItem(s).get(0));
            }
            case "drop" -> { Item it = new Item(inv.getItem(n)); inv.setItem(n, null); if (a[3].equals("despawn")) fire(new ItemDespawnEvent(it)); else for (int h = 2; h-- > 0 && !it.removed; ) fire(new EntityDamageEvent(it, EntityDamageEvent.DamageCause.valueOf(a[3]))); }
            case "cmd" -> { Command c = commands.get(a[2]); c.executor.onCommand(a[1].equals("console") ? new CommandSender(a[1], true) : p, c, a[2], Arrays.copyOfRange(a, 3, a.length)); }
            case "tick" -> { for (int i = Integer.parseInt(a[1]); i-- > 0; ) { tick++; for (Task t : tasks) if (tick >= t.start() && (tick - t.start()) % t.period() == 0) t.run().run(); } }
            case "inv" -> { for (Inventory i : new LinkedHashSet<>(Arrays.asList(top, inv, p.getEnderChest()))) if (i != null) show(i); out("cursor: " + p.cursor); }
        }
    }
    static void show(Inventory inv) { out(inv.title + ":"); for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) out("  " + i + ": " + inv.getItem(i)); }
}
