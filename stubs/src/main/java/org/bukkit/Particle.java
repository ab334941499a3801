// Paper API stand-in.
package org.bukkit;
public enum Particle { HAPPY_VILLAGER, DUST; public record DustOptions(Color color, float size) {} }
