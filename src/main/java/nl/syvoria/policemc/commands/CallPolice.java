/*
 * Handles /911 from players: a reason is required, the arguments are joined into one string, and
 * the caller gets a confirmation. Every online player holding policemc.ispolice then gets the
 * caller's name and reason in chat plus a burst of sounds. Console and other non-player senders
 * only get the NOT_A_PLAYER error.
 */
package nl.syvoria.policemc.commands;

import nl.syvoria.policemc.PoliceMC;
import nl.syvoria.policemc.util.Error;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CallPolice implements CommandExecutor {

    private PoliceMC plugin;
    public CallPolice(PoliceMC pl) { plugin = pl; }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player) {
            if(label.equalsIgnoreCase("911")) {
                Player p = (Player) sender;

                // Returning false here also makes Bukkit print the command's usage text from
                // plugin.yml after this message.
                if (args.length == 0) {
                    p.sendMessage(plugin.msgprefix + ChatColor.RED + "We need to know a reason to send police to you!");
                    return false;
                }

                StringBuilder sb = new StringBuilder();
                // Each argument is followed by one space, so [fire, at, bank] builds "fire at bank
                // " and the trim() when sending drops the trailing space.
                for (int i = 0; i < args.length; i++) {
                    sb.append(args[i]).append(" ");
                }

                p.sendMessage(plugin.msgprefix + "Police has been called! A police unit will be sent to your location" +
                        " as soon as possible.");

                for (Player police : Bukkit.getOnlinePlayers()) {

                    if (police.hasPermission("policemc.ispolice")) {
                    Location loc = police.getLocation();
                    police.sendMessage(ChatColor.RED + p.getName() + " has called the police with reason: " +
                    ChatColor.WHITE + sb.toString().trim());

                        // Player.playSound is heard only by that player, at the officer's own
                        // location; it is called 100 times in the same tick.
                        for (int i = 0; i < 100; i++) {
                            police.playSound(loc, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                        }
                    }
                }
            }

        } else {
            sender.sendMessage(Error.getError(Error.NOT_A_PLAYER));
        }

        // True is also returned for a non-matching label and after the non-player error, so Bukkit
        // prints no usage text in those cases.
        return true;
    }
}
