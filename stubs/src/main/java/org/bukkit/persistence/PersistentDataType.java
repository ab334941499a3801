// Paper API stand-in.
package org.bukkit.persistence;
/**
 * Holds only a class; Bukkit's type also converts values.
 */
public record PersistentDataType<T>(Class<T> type) {
    public static final PersistentDataType<Byte> BYTE = new PersistentDataType<>(Byte.class);
    public static final PersistentDataType<Integer> INTEGER = new PersistentDataType<>(Integer.class);
}
