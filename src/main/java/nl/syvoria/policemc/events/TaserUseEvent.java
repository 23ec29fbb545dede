package nl.syvoria.policemc.events;

import java.util.ArrayList;

import nl.syvoria.policemc.PoliceMC;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

/**
 * A fishing-rod hook on a player freezes that player for 200 ticks.
 */
public class TaserUseEvent implements Listener {

    // Array list to store people who are tased
    ArrayList<Entity> isTased = new ArrayList<> ();

    private PoliceMC plugin;
    public TaserUseEvent(PoliceMC pl){
        plugin = pl;
    }

    @EventHandler
    public void policeUseTaser(PlayerFishEvent e){

        // Police is the one who uses the fishing rod and target is the one who got hit.
        Player policeman = e.getPlayer();
        // getCaught is null unless an entity was hooked. The instanceof check below also rejects
        // null.
        Entity target = e.getCaught();

        if(policeman.hasPermission("policemc.ispolice")){
            // Only the presence of item meta is checked, not the taser name.
            if(policeman.getInventory().getItemInMainHand().hasItemMeta()){

                // Check if target is a player
                if(target instanceof Player) {

                    // Add the target to the arraylist.
                    isTased.add(target);

                    // Send message to police
                    policeman.sendMessage(plugin.msgprefix + target.getName() + ChatColor.GREEN + " has been tased!");

                    // Send message to player/target
                    target.sendMessage(plugin.msgprefix + ChatColor.RED + "You have been tased by " + ChatColor.WHITE +
                            policeman.getName());

                    // Delayed scheduler
                    plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                        @Override
                        public void run() {

                            // Remove the target from the arraylist after some time, so it can move again.
                            isTased.remove(target);

                            // Send message to police again
                            policeman.sendMessage(plugin.msgprefix + target.getName() + ChatColor.RED + " is no longer tased!");

                            // Send message to the target
                            target.sendMessage(plugin.msgprefix + ChatColor.GREEN + "You are no longer tased!");
                        }
                        // Delayed time in ticks
                    }, 200);


                } else {
                    return;
                }
            }
        } else {
            return;
        }
    }

    // Whenever any player moves, stop the movement of every tased player.
    @EventHandler
    public void onTargetMove(PlayerMoveEvent e){
        if(isTased.contains(e.getPlayer())){
            e.setCancelled(true);
        }
        // Any player's movement zeroes the velocity of every tased player and plays a sound at
        // each one's location in the first loaded world.
        for(Entity tasedPlayer : isTased){

            Location loc = tasedPlayer.getLocation();
            tasedPlayer.setVelocity(new Vector(0, 0, 0));

            Bukkit.getWorlds().get(0).playSound(loc, Sound.ENTITY_ARMORSTAND_BREAK, 1, 10);
        }
    }
}
