// Paper API stand-in.
package org.bukkit.event.entity;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
/**
 * Carries no damage amount, unlike Bukkit's event.
 */
public class EntityDamageEvent extends Event {
    public enum DamageCause { FIRE, LAVA, FALL }
    Entity entity; DamageCause cause;
    public EntityDamageEvent(Entity entity, DamageCause cause) { this.entity = entity; this.cause = cause; }
    public Entity getEntity() { return entity; }
    public DamageCause getCause() { return cause; }
}
