// Paper API stand-in.
package org.bukkit.event;
/**
 * Every event is cancellable here; Bukkit uses the Cancellable interface.
 */
public class Event {
    boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean c) { cancelled = c; }
}
