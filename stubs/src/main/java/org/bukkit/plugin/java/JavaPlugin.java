// Paper API stand-in.
package org.bukkit.plugin.java;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;
public abstract class JavaPlugin {
    public Path dataFolder; Config config;
    public record Config(Map<String, Object> root) {
        public int getInt(String path, int def) { Object v = root; for (String k : path.split("\\.")) v = v instanceof Map<?, ?> m ? m.get(k) : null; return v instanceof Number n ? n.intValue() : def; }
        /**
         * Stores the dotted path as one top-level key; Bukkit nests a section per dot.
         */
        public void set(String path, Object v) { root.put(path, v); }
    }
    public void onEnable() {}
    Path file() { return dataFolder.resolve("config.yml"); }
    interface IO { void run() throws IOException; }
    static void io(IO r) { try { r.run(); } catch (IOException e) { throw new UncheckedIOException(e); } }
    public void saveDefaultConfig() { if (!Files.exists(file())) io(() -> { try (InputStream in = getClass().getResourceAsStream("/config.yml")) { Files.createDirectories(dataFolder); Files.copy(in, file()); } }); }
    public Config getConfig() { if (config == null) reloadConfig(); return config; }
    /**
     * No jar defaults are merged in, unlike Bukkit.
     */
    public void reloadConfig() { io(() -> config = new Config(new Yaml().load(Files.readString(file())))); }
    public void saveConfig() { io(() -> Files.writeString(file(), new Yaml().dump(getConfig().root))); }
    public Server getServer() { return Bukkit.getServer(); }
    public Command getCommand(String name) { return getServer().commands.get(name); }
}
