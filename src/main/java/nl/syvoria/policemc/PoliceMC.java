/*
 * Bukkit plugin entry point: on enable it binds the three commands to their executors, registers
 * the chat and taser listeners, then makes sure the data folder and a config.yml exist. Each
 * executor and listener gets this plugin, so they share the msgprefix field and the plugin's
 * config and scheduler.
 */
package nl.syvoria.policemc;

import java.io.File;

import nl.syvoria.policemc.commands.CallPolice;
import nl.syvoria.policemc.commands.GiveTaser;
import nl.syvoria.policemc.commands.PoliceMain;
import nl.syvoria.policemc.events.PoliceChatEvent;
import nl.syvoria.policemc.events.TaserUseEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PoliceMC extends JavaPlugin {

    /**
     * Evaluated once, when the plugin object is constructed; '&' colour codes in the configured
     * text become chat colours, and the command executors and taser listener prepend it to their
     * messages.
     */
    public String msgprefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("msgprefix"));

    @Override
    public void onEnable() {
        getLogger().info("Successfully enabled.");

        registerCommands();
        registerEvents();
        createConfig();
    }

    @Override
    public void onDisable() {
        getLogger().info("Successfully disabled.");
    }

    // Register commands which the plugin implements here.
    public void registerCommands(){
        // getCommand looks up a command declared in plugin.yml; each executor keeps this plugin
        // for msgprefix, and PoliceMain also uses it as owner of the permission attachments it
        // creates.
        getCommand("police").setExecutor(new PoliceMain(this));
        getCommand("911").setExecutor(new CallPolice(this));
        getCommand("taser").setExecutor(new GiveTaser(this));
    }

    // Register events listener(s) which the plugin implements here.
    public void registerEvents(){
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new PoliceChatEvent(this), this);
        pm.registerEvents(new TaserUseEvent(this), this);
    }

    // Save the default config file if it doesn't exist yet.
    public void createConfig(){
        try {
            // The folder is created first so that the existence check below and saveDefaultConfig
            // have a directory to work in.
            if(!getDataFolder().exists()){
                getDataFolder().mkdirs();
            }

            File file = new File(getDataFolder(), "config.yml");

            if(!file.exists()){
                getLogger().info("No config file found. Creating one now.");
                // saveDefaultConfig copies the config.yml bundled in the plugin jar and does not
                // overwrite an existing file; it is only reached when none exists.
                saveDefaultConfig();
            } else {
                getLogger().info("Config file found. Loading it now!");
            }

        } catch(Exception e){
            e.printStackTrace();
        }
    }
}
