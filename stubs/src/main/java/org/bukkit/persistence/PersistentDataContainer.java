// Paper API stand-in.
package org.bukkit.persistence;
import java.util.*;
import org.bukkit.NamespacedKey;
public class PersistentDataContainer {
    Map<NamespacedKey, Object> values = new LinkedHashMap<>();
    /**
     * Ignores t and stores v as given; Bukkit converts through the type.
     */
    public <T> void set(NamespacedKey k, PersistentDataType<T> t, T v) { values.put(k, v); }
    public boolean has(NamespacedKey k, PersistentDataType<?> t) { return t.type().isInstance(values.get(k)); }
    public <T> T getOrDefault(NamespacedKey k, PersistentDataType<T> t, T d) { return has(k, t) ? t.type().cast(values.get(k)) : d; }
    public String toString() { return values.toString(); }
}
