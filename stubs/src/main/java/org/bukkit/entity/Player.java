// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Player implements Entity {
    private final String name;
    private final boolean op;
    private final UUID uniqueId = UUID.randomUUID();
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<PermissionAttachment> attachments = new ArrayList<>();
    private final List<String> received = new ArrayList<>();

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        // Returns a fresh blank Location each call, holding no position.
        return new Location();
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public boolean hasPermission(String permission) {
        for (int i = attachments.size() - 1; i >= 0; i--) {
            Boolean value = attachments.get(i).getPermissions().get(permission);
            if (value != null) {
                return value;
            }
        }
        return op;
    }

    public PermissionAttachment addAttachment(JavaPlugin plugin) {
        PermissionAttachment attachment = new PermissionAttachment();
        attachments.add(attachment);
        return attachment;
    }

    public void sendMessage(String message) {
        receive(message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Records the sound name instead of playing it; location, volume and pitch are ignored.
        receive("sound " + sound);
    }

    public void setVelocity(Vector velocity) {
        // Records the vector's text instead of moving the player.
        receive("velocity " + velocity);
    }

    public List<String> getReceived() {
        return received;
    }

    private void receive(String line) {
        received.add(line);
        System.out.println("[" + name + "] " + line);
    }
}
