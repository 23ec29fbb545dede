/*
 * Drives the PoliceMC plugin end to end through the stub server. Each test gets a fresh Server
 * that loads the plugin from the test class path into a temporary plugins folder. It then joins
 * Alice as an operator and Bob without. Commands go through dispatch, fish and move events through
 * the PluginManager, and delayed work through manual scheduler ticks. Assertions read each
 * Player's received list, which records messages, sounds and velocities in order.
 */
package nl.syvoria.policemc;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class PoliceMCTest {
    @TempDir
    File plugins;
    /**
     * Constructing a Server makes it the one Bukkit's static methods use, so it must exist before
     * load.
     */
    Server server = new Server();
    Player alice, bob;

    @BeforeEach
    void start() throws Exception {
        server.load(getClass().getClassLoader(), plugins);
        alice = server.join("Alice", true);
        bob = server.join("Bob", false);
    }

    static String last(Player player) {
        // Throws IndexOutOfBoundsException when the player has received nothing yet.
        return player.getReceived().get(player.getReceived().size() - 1);
    }

    static void told(Player player, String text) {
        // Only a prefix is compared, so text may be the start of a longer line; the actual line is
        // passed as the failure message.
        assertTrue(last(player).startsWith("§9[PoliceMC] §f" + text), last(player));
    }

    @Test
    void startWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
        server.stop();
        Path config = plugins.toPath().resolve("PoliceMC/config.yml");
        assertEquals("msgprefix: '&9[PoliceMC] &f'", Files.readAllLines(config).get(0));
        Files.write(config, "msgprefix: '&a[Cops] '".getBytes());
        // This second Server takes over Bukkit's static server. Loading from the same folder reads
        // the edited file instead of the bundled one.
        Server next = new Server();
        next.load(getClass().getClassLoader(), plugins);
        Player carol = next.join("Carol", false);
        next.dispatch(carol, "911");
        // The expected '§a[Cops] ' is the edited '&a[Cops] ' with & turned into §.
        assertTrue(last(carol).startsWith("§a[Cops] §cWe need to know"));
    }

    @Test
    void policeShowsTheHelpListOnlyWithPermission() {
        server.dispatch(alice, "police");
        assertEquals(5, alice.getReceived().size());
        server.dispatch(bob, "police");
        told(bob, "§cYou do not have the right permissions");
        List<String> console = new ArrayList<>();
        // A method reference collecting into a list acts as a non-player sender, such as the
        // console.
        server.dispatch(console::add, "police");
        assertEquals(asList("§9[PoliceMC] §f§cYou must be a player to perform this command!"), console);
    }

    @Test
    void policeAddMakesAnOnlinePlayerPolice() {
        server.dispatch(bob, "police add Alice");
        told(bob, "§cYou do not have the right permissions");
        // Lower-case bob still matches because the server looks names up ignoring case.
        server.dispatch(alice, "police add bob");
        assertTrue(bob.hasPermission("policemc.ispolice"));
        told(bob, "Alice has added you to the police.");
        server.dispatch(alice, "police add Ghost");
        told(alice, "§cGhost is not online or does not exist!");
        server.dispatch(alice, "police add");
        told(alice, "§cWrong command usage.");
    }

    @Test
    void policeRemoveTakesThePoliceAway() {
        server.dispatch(alice, "police add Bob");
        server.dispatch(alice, "police remove Bob");
        assertFalse(bob.hasPermission("policemc.ispolice"));
        told(bob, "Alice has removed you from the police.");
    }

    @Test
    void callPoliceReachesThePoliceOnly() {
        server.dispatch(bob, "911");
        told(bob, "§cWe need to know a reason");
        server.dispatch(bob, "911 a robber");
        told(bob, "Police has been called!");
        assertEquals("§cBob has called the police with reason: §fa robber", alice.getReceived().get(0));
        // Alice's total is fixed at 101 entries, with the call line first and the sound last.
        assertEquals(101, alice.getReceived().size());
        assertEquals("sound ENTITY_EXPERIENCE_ORB_PICKUP", last(alice));
        // Bob's two entries are just his two replies, so neither the call nor its sound reached
        // the non-police player.
        assertEquals(2, bob.getReceived().size());
    }

    @Test
    void taserGoesToPoliceOnly() {
        server.dispatch(bob, "taser");
        told(bob, "§cYou must be a police");
        server.dispatch(alice, "taser");
        ItemStack taser = alice.getInventory().getItem(1);
        assertEquals(Material.FISHING_ROD, taser.getType());
        assertEquals("§cPolice Taser", taser.getItemMeta().getDisplayName());
        assertTrue(taser.getItemMeta().isUnbreakable());
    }

    @Test
    void taserFreezesTheHookedPlayerFor200Ticks() {
        PluginManager events = server.getPluginManager();
        server.dispatch(alice, "taser");
        // These are three attempts that must not tase: an empty hand, a plain unnamed rod, and the
        // taser held by non-police Bob.
        events.callEvent(new PlayerFishEvent(alice, bob));
        alice.getInventory().setItem(0, new ItemStack(Material.FISHING_ROD));
        events.callEvent(new PlayerFishEvent(alice, bob));
        bob.getInventory().setItem(0, alice.getInventory().getItem(1));
        events.callEvent(new PlayerFishEvent(bob, alice));
        // Bob has received nothing, so none of the three had any effect.
        assertEquals(0, bob.getReceived().size());
        alice.getInventory().setHeldItemSlot(1);
        events.callEvent(new PlayerFishEvent(alice, bob));
        told(alice, "Bob§a has been tased!");
        told(bob, "§cYou have been tased by §fAlice");
        // The tasing itself sent Bob one message; the two entries checked next come from this
        // move.
        PlayerMoveEvent move = new PlayerMoveEvent(bob);
        events.callEvent(move);
        assertTrue(move.isCancelled());
        assertEquals(asList("velocity 0.0,0.0,0.0", "sound ENTITY_ARMORSTAND_BREAK"), bob.getReceived().subList(1, 3));
        // 199 ticks is one short of the 200-tick freeze, so Bob still has only three entries.
        server.getScheduler().tick(199);
        assertEquals(3, bob.getReceived().size());
        server.getScheduler().tick(1);
        told(alice, "Bob§c is no longer tased!");
        told(bob, "§aYou are no longer tased!");
        events.callEvent(new PlayerMoveEvent(alice));
        assertEquals(4, bob.getReceived().size());
    }

    @Test
    void chatPutsThePolicePrefixBeforeThePoliceOnly() {
        server.chat(alice, "hi");
        server.chat(bob, "yo");
        // The police format applies to Alice only; Bob's line keeps the event's default '<%1$s>
        // %2$s' format.
        assertEquals(asList("§9[Police] §fAlice§r: hi", "<Bob> yo"), bob.getReceived());
    }
}
