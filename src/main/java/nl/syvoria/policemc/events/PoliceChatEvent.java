package nl.syvoria.policemc.events;

import nl.syvoria.policemc.PoliceMC;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PoliceChatEvent implements Listener {

    private PoliceMC plugin;
    public PoliceChatEvent(PoliceMC pl){
        plugin = pl;
    }


    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e){

        Player p = e.getPlayer();

        // If the player has the permission "policemc.ispolice" then the police prefix is put in front of the name.
        if(p.hasPermission("policemc.ispolice")){
            // The prefix is read from config on every message. %1$s is the player's name and %2$s
            // the message. RESET ends any prefix colour before the colon.
            e.setFormat(ChatColor.translateAlternateColorCodes('&',
                    plugin.getConfig().getString("policeprefix")) + "%1$s" + ChatColor.RESET + ": %2$s");
        }
    }
}
