// Paper API stand-in.
package org.bukkit.entity;
import org.bukkit.command.CommandSender;
/**
 * remove() only sets removed and prints, where a server despawns the entity.
 */
public class Entity extends CommandSender { public boolean removed; public Entity(String name, boolean op) { super(name, op); } public void remove() { removed = true; say("removed"); } }
