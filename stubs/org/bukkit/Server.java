// Stand-in for the Bukkit server, run from standard input.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    final Map<String, Player> players = new HashMap<>();
    final CommandSender console = message -> System.out.println(ChatColor.stripColor(message));
    public final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Returns nothing, where Bukkit's dispatchCommand returns a boolean.
     */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + line);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, command) -> {
            server.commands.put(name, new PluginCommand(name, command.get("usage")));
            server.commands.put(yml.get("name").toString().toLowerCase() + ":" + name, server.commands.get(name));
        });
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] words = line.split(" ", 2);
            if (words[0].matches("join|op")) {
                server.players.put(words[1], new Player(words[1], words[0].equals("op")));
            } else if (words[0].endsWith(":")) {
                server.dispatchCommand(server.players.get(words[0].replace(":", "")), words[1].substring(1));
            } else {
                server.dispatchCommand(server.console, line);
            }
        }
        plugin.onDisable();
    }
}
