// Paper API stand-in.
package org.bukkit;
public enum Color { RED }
