// Stand-in for an online player.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;

public record Player(String name, boolean op) implements CommandSender {

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    /**
     * Ignores the node and answers by op status alone, unlike Bukkit.
     */
    public boolean hasPermission(String node) {
        return op;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }
}
