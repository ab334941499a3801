/*
 * Drives the plug-in end to end through the stub server: run() feeds scripted console lines to
 * Server.main, captures its output and appends the final config.yml, and has() checks that each
 * expected fragment occurs in that text. All run() calls within one test share its temporary data
 * folder.
 */
package me.AlriRex.inviscloakbyVoidErebus.redstonewandbyErebus;

import static org.junit.jupiter.api.Assertions.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Supplier;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RedstonewandByErebusTest {
    static final String CRAFT = "craft a wand_recipe";
    @TempDir Path dir;

    /**
     * Each argument becomes one input line; a Supplier is only called when the SequenceInputStream
     * reaches it, so edit() writes config.yml partway through the script, not before the run
     * starts.
     */
    String run(Object... lines) throws Exception {
        var it = List.of(lines).iterator();
        System.setIn(new SequenceInputStream(new Enumeration<>() {
            public boolean hasMoreElements() { return it.hasNext(); }
            public InputStream nextElement() { Object l = it.next(); return new ByteArrayInputStream(((l instanceof Supplier<?> s ? s.get() : l) + "\n").getBytes()); }
        }));
        var old = System.out; var out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Returns when stdin ends; a command that throws shows up as an "error:" line in the
        // output rather than as an exception here.
        Server.main(new String[]{dir.toString()});
        System.setOut(old);
        // The config text is appended so assertions can match saved keys such as total-crafted.
        return out.toString("UTF-8") + Files.readString(cfg());
    }
    Path cfg() { return dir.resolve("RedstoneWand/config.yml"); }
    // Rewrites config.yml, waits out the 200 ms click cooldown, reloads.
    Supplier<String> edit(String yml) { return () -> { try { Files.writeString(cfg(), yml); Thread.sleep(250); } catch (Exception e) { throw new RuntimeException(e); } return "cmd console wandreload"; }; }
    void has(String out, String... parts) { for (String p : parts) assertTrue(out.contains(p), p); }

    @Test void craftsThreeWandsAtMostThatGlow() throws Exception {
        has(run("join a", "join b", CRAFT + " shift", CRAFT, CRAFT, CRAFT, CRAFT, "tick 20", "inv a"), "[ T ,  N ,  S ] {N=NETHER_STAR, S=STICK, T=REDSTONE_TORCH}",
            "x3 ⚡ Redstone Wand", "wand_version=0}", "shift\nCraftItemEvent cancelled", "TELEPORT\n[a] message Limit Reached!", "total-crafted: 3",
            "20\n" + "[world] particle DUST x3 at Location[at=a, y=0.5] DustOptions[color=RED, size=1.0]\n".repeat(2) + ">");
    }

    @Test void shopSellsOneItemPerClickAtReloadedPrices() throws Exception {
        var reprice = edit("prices:\n  chest: 20");
        // reprice is listed twice, so config.yml is rewritten and reloaded at both points, each
        // time after its own 250 ms wait.
        has(run("join a", "give a REDSTONE 17", CRAFT, "use a 1 left", "use a 1", "click a 0", "click a 0", "click a 20", reprice, "use a 1", "click a 0", reprice, "click a 1", "inv a"),
            "left\nPlayerInteractEvent allowed\n> use a 1\n[a] opens Redstone Supply", "PICKUP\n[a] particle HAPPY", "20\nInventoryClickEvent cancelled", "VILLAGER_NO",
            "0: CHEST x1 [Price: 20", "1: HOPPER x1 [Price: 1", "14: ACTIVATOR_RAIL", "REDSTONE x8", "CHEST x1\n", "HOPPER x1\n");
    }

    @Test void resetExpiresWandsThatEnderChestsRefuse() throws Exception {
        // b joined without op and its resetwands is expected to print nothing; with the 27-slot
        // ender chest open, click 27 maps to slot 0 of a's own inventory.
        has(run("join a op", "join b", CRAFT, "give a REDSTONE 1", "enderchest a", "click a 27", "click a 5", CRAFT, "click a 27 shift", "click a 28 shift",
                "cmd b resetwands", "cmd a resetwands", "inv a", "click a 27", "use a 0", CRAFT, "use a 0"),
            "b resetwands\n> cmd a resetwands\nrecipe", "Chest:\n  0: REDSTONE x1\ninventory:\ncursor: STICK", "Expired Wand Deleted.", "a 0\n[a] opens", "total-crafted: 1\ncurrent-version: 1");
    }

    @Test void destroyedWandsFreePlacesNeverBelowZero() throws Exception {
        has(run("join a", "join b", "join c", CRAFT, "craft b wand_recipe", "craft c wand_recipe", "drop a 0 FALL", "drop b 0 LAVA", "drop c 0 despawn"), "total-crafted: 1");
        // Both runs share this test's folder; the edit sets total-crafted to 0 before the FIRE
        // drop, which must leave it at 0.
        has(run("join a", CRAFT, edit("total-crafted: 0"), "drop a 0 FIRE"), "total-crafted: 0");
    }
}
