// Paper API stand-in.
package org.bukkit.inventory;
import java.util.*;
import org.bukkit.*;
public class ShapedRecipe {
    NamespacedKey key; ItemStack result; List<String> shape; Map<Character, Material> ingredients = new TreeMap<>();
    public ShapedRecipe(NamespacedKey key, ItemStack result) { this.key = key; this.result = result; }
    public NamespacedKey getKey() { return key; }
    public ItemStack getResult() { return result; }
    public void shape(String... rows) { shape = List.of(rows); }
    /**
     * Any char is accepted; Bukkit rejects chars absent from the shape.
     */
    public void setIngredient(char c, Material m) { ingredients.put(c, m); }
    public String toString() { return key + " " + shape + " " + ingredients + " -> " + result; }
}
