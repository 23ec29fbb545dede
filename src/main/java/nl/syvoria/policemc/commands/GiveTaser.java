/*
 * Gives a player holding policemc.ispolice a red "Police Taser": an unbreakable fishing rod with
 * custom item meta, placed in inventory slot 1. The taser listener only reacts to a fishing catch
 * when the main-hand item has item meta, which the display name set here supplies. Players without
 * the permission and non-player senders get an error instead.
 */
package nl.syvoria.policemc.commands;

import nl.syvoria.policemc.PoliceMC;
import nl.syvoria.policemc.util.Error;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GiveTaser implements CommandExecutor {

    private PoliceMC plugin;
    public GiveTaser(PoliceMC pl){
        plugin = pl;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player) {
            if(label.equalsIgnoreCase("taser")) {

                Player p = (Player) sender;

                // Check if the given player has the permission "policemc.ispolice".
                if(!p.hasPermission("policemc.ispolice")) {
                    p.sendMessage(plugin.msgprefix + ChatColor.RED + "You must be a police to perform this command!");

                    // Returning false after the error message also makes Bukkit print the
                    // command's usage text.
                    return false;
                }

                Inventory inv = p.getInventory();

                ItemStack taserItem = new ItemStack(Material.FISHING_ROD);
                // The meta is edited on this copy and has to be written back with setItemMeta, or
                // the name and unbreakable flag would not reach the item.
                ItemMeta taserItemMeta = taserItem.getItemMeta();

                taserItemMeta.setDisplayName(ChatColor.RED + "Police Taser");
                taserItemMeta.setUnbreakable(true);
                taserItem.setItemMeta(taserItemMeta);

                // Slot 1 is the second hotbar slot; setItem replaces whatever was there.
                inv.setItem(1, taserItem);

                p.sendMessage(plugin.msgprefix + "You have successfully received the taser, use it wisely!");

            }
        } else {
            sender.sendMessage(Error.getError(Error.NOT_A_PLAYER));
        }

        return true;
    }
}
