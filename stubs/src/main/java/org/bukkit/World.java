// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Player;

public class World {
    /**
     * Plays to all online players, ignoring distance.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.playSound(location, sound, volume, pitch);
        }
    }
}
