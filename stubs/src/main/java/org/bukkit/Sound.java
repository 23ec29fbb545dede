// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound {
    ENTITY_ARMORSTAND_BREAK, ENTITY_EXPERIENCE_ORB_PICKUP
}
