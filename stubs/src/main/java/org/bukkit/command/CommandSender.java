// Paper API stand-in.
package org.bukkit.command;
import net.kyori.adventure.text.Component;
import org.bukkit.Server;
public class CommandSender {
    public String name; boolean op;
    public CommandSender(String name, boolean op) { this.name = name; this.op = op; }
    public boolean hasPermission(String permission) { return op; }
    public void say(String s) { Server.out("[" + name + "] " + s); }
    /**
     * Prints "[name] message text" to standard output instead of sending it to a client.
     */
    public void sendMessage(String m) { say("message " + m); }
    public void sendMessage(Component m) { sendMessage(Server.plain(m)); }
}
