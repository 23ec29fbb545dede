/*
 * Runs /police for players: with no arguments it shows a help list (needs policemc.help); "add
 * <player>" and "remove <player>" grant or unset policemc.ispolice on an online player. The grant
 * uses a permission attachment owned by the plugin, recorded by UUID in the perms map so that
 * remove can later find the same attachment. That permission is what the other commands and both
 * listeners check to treat someone as police. Any other argument shape gets a usage error.
 */
package nl.syvoria.policemc.commands;

import java.util.HashMap;
import java.util.UUID;

import nl.syvoria.policemc.PoliceMC;
import nl.syvoria.policemc.util.Error;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;

public class PoliceMain implements CommandExecutor {

    /**
     * Holds one attachment per player UUID, the one made by the latest add for that player; a
     * second add for the same UUID replaces the stored entry. The map lives as long as this
     * executor instance.
     */
    HashMap<UUID, PermissionAttachment> perms = new HashMap<>();

    private PoliceMC plugin;
    public PoliceMain(PoliceMC pl){
        plugin = pl;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player) {
            if(label.equalsIgnoreCase("police")) {

                Player p = (Player) sender;

                if(args.length == 0) {

                    if(!p.hasPermission("policemc.help")) {
                        p.sendMessage(plugin.msgprefix + Error.getError(Error.NO_PERMS));
                        return false;
                    }

                    p.sendMessage(ChatColor.WHITE + "----" + ChatColor.BLUE + "PoliceMC" + ChatColor.WHITE + "-----");
                    p.sendMessage(ChatColor.BLUE + "/police" + ChatColor.WHITE + " - Show this list.");
                    p.sendMessage(ChatColor.BLUE + "/police add/remove <player>" + ChatColor.WHITE + " - Add to or remove a player from the police.");
                    p.sendMessage(ChatColor.BLUE + "/911 <reason>" + ChatColor.WHITE + " - Call the police with specified reason.");
                    p.sendMessage(ChatColor.BLUE + "/taser" + ChatColor.WHITE + " - Give yourself the taser item.");

                    // Returning false after the help list also makes Bukkit print the usage text
                    // from plugin.yml.
                    return false;
                }

                // Sub-commands match case-insensitively and need exactly two arguments: "/police
                // ADD Steve" adds, while "/police add" or "/police add Steve x" fall through to
                // the usage error.
                if (args.length == 2 && args[0].equalsIgnoreCase("add")) {

                    if(!p.hasPermission("policemc.add")){
                        p.sendMessage(plugin.msgprefix + Error.getError(Error.NO_PERMS));
                        return false;
                    }

                    // getPlayer only finds online players and returns null otherwise, so offline
                    // players cannot be added.
                    Player target = Bukkit.getPlayer(args[1]);
                    if(target != null) {

                        // The attachment belongs to this plugin; once setPermission runs,
                        // hasPermission("policemc.ispolice") on the target returns true.
                        PermissionAttachment attachment = target.addAttachment(plugin);
                        perms.put(target.getUniqueId(), attachment);
                        attachment.setPermission("policemc.ispolice", true);

                        target.sendMessage(plugin.msgprefix + p.getName() + " has added you to the police.");

                    } else {
                        p.sendMessage(plugin.msgprefix + ChatColor.RED + args[1] + " is not online or does not exist!");
                    }

                } else if (args.length == 2 && args[0].equalsIgnoreCase("remove")){

                    if(!p.hasPermission("policemc.remove")){
                        p.sendMessage(plugin.msgprefix + Error.getError(Error.NO_PERMS));
                        return false;
                    }

                    Player target = Bukkit.getPlayer(args[1]);
                    if(target != null) {

                        // Unset the permission on the attachment that granted it.
                        PermissionAttachment pperms = perms.get(target.getUniqueId());
                        if (pperms != null) {
                            // Unsetting removes the entry from this attachment, so the player's
                            // value for the permission falls back to their other permission
                            // sources.
                            pperms.unsetPermission("policemc.ispolice");
                        }

                        target.sendMessage(plugin.msgprefix + p.getName() + " has removed you from the police.");

                    } else {
                        p.sendMessage(plugin.msgprefix + ChatColor.RED + args[1] + " is not online or does not exist!");
                    }

                } else {
                    p.sendMessage(plugin.msgprefix + ChatColor.RED + "Wrong command usage. Check /police for a list of commands.");
                    return false;
                }

            }
        } else {
            // Unlike the player branches, this error path ends in return true, so no usage text
            // follows.
            sender.sendMessage(plugin.msgprefix + Error.getError(Error.NOT_A_PLAYER));
        }

        return true;
    }
}
