/*
 * Adds a "rank" command that takes a player name and a group name and has the server console run
 * "pex user <name> group set <group>". It then confirms to the sender and tells the target if they
 * are online. Players need the pexer.rank.all permission or operator status. Other senders, such
 * as the console, skip that check.
 */
package illuminati.spoopy.pexer;

import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PEXER extends JavaPlugin implements CommandExecutor{
          
    private final Logger log = Logger.getLogger("Minecraft");  
    /**
     * Prefix added to every log and chat message: the plugin name in gold, inside dark gray
     * brackets.
     */
    private String plugin_name = ChatColor.DARK_GRAY + "[" + ChatColor.GOLD + "PEXER" + ChatColor.DARK_GRAY + "]" + ChatColor.GOLD + " ";
                
    @Override
    public void onEnable() {
        
        log.info(plugin_name + "is starting!");
        
        // getCommand returns null if "rank" is not declared in the plugin description, so this
        // line relies on that entry.
        this.getCommand("rank").setExecutor(this);
                
    }
    @Override
    public void onDisable() {

        log.info(plugin_name + "is disabled!");
        
    }
    
    @SuppressWarnings("deprecation")
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        
        if (cmd.getName().equalsIgnoreCase("rank")) {
            
            if (sender instanceof Player) {
                
                Player player = (Player) sender;
                
                // Operators pass even without the permission node.
                if (player.hasPermission("pexer.rank.all") || player.isOp()) {
                
                    // Needs a player name and a group name
                    if (args.length < 2) {
                        // Returning false makes Bukkit show the command's usage text. Arguments
                        // past the second are ignored.
                        return false;
                    }
                
                    // Running as the console means the sender's own pex rights don't matter. For
                    // example, "rank Steve vip" dispatches "pex user Steve group set vip".
                    Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + args[1]);
                    sender.sendMessage(plugin_name + "You have ranked " + ChatColor.YELLOW + args[0] + ChatColor.GOLD + " to a(n) " + ChatColor.YELLOW + args[1] + ChatColor.GOLD + "!");

                    if (getPlayer(args[0]) != null){
                    getPlayer(args[0]).sendMessage(plugin_name + "You have been ranked to a(n) " + ChatColor.YELLOW + args[1] + ChatColor.GOLD + "!");            
                    }
                    
                    return true;
                    
                } else {
                    
                    // Returning true here stops Bukkit from also showing the usage text.
                    player.sendMessage(plugin_name + ChatColor.RED + "You do not have permission to rank players!");  
                    
                    return true;
                    
                }
                
            } else {

                // Non-player senders reach this point with no permission check.
                if (args.length < 2) {
                    return false;
                }

                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "pex user " + args[0] + " group set " + args[1]);
                sender.sendMessage(plugin_name + "You have ranked " + ChatColor.YELLOW + args[0] + ChatColor.GOLD + " to a(n) " + ChatColor.YELLOW + args[1] + ChatColor.GOLD + "!");
                
                            if (getPlayer(args[0]) != null){
                            getPlayer(args[0]).sendMessage(plugin_name + "You have been ranked to a(n) " + ChatColor.YELLOW + args[1] + ChatColor.GOLD + "!");            
                            }                
                return true;
            }
            
        }
        
        return false;
        
    }

    /**
     * Returns the first online player whose name matches case-insensitively, or null if none does.
     * For example, "steve" finds "Steve", but "ste" finds nobody.
     */
    public Player getPlayer(String name){
        for (Player p : Bukkit.getOnlinePlayers()){
            if (p.getName().equalsIgnoreCase(name)){
                return p;            
            }
        }
        return null;    
    }   
    
}
