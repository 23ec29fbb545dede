/*
 * Maps each error constant to a red-coloured chat message string through a static switch lookup.
 */
package nl.syvoria.policemc.util;

import org.bukkit.ChatColor;

public enum Error {
    NOT_A_PLAYER, NO_PERMS;

    public static String getError(Error error){
        String errormsg;
        // A null argument throws NullPointerException here; the uncoloured "undefined" default
        // applies only to constants without a case.
        switch (error){
            case NOT_A_PLAYER: errormsg = ChatColor.RED + "You must be a player to perform this command!"; break;
            case NO_PERMS: errormsg = ChatColor.RED + "You do not have the right permissions to perform this command."; break;
            default: errormsg = "undefined"; break;
        }
        return errormsg;
    }
}
