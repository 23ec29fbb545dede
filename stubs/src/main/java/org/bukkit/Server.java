// Stand-in for a Minecraft server running Bukkit plugins: it does the host's part for PoliceMC and no more.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<World> worlds = Collections.singletonList(new World());

    public Server() {
        // Each new Server replaces the one Bukkit's static methods return; Bukkit itself refuses
        // to set its server a second time.
        Bukkit.server = this;
    }

    public void load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        Map<String, PluginCommand> own = new HashMap<>();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            own.put(name.toString(), new PluginCommand());
        }
        commands.putAll(own);
        JavaPlugin plugin = JavaPlugin.create(loader.loadClass((String) description.get("main")),
                new File(pluginsFolder, (String) description.get("name")), own);
        plugin.onEnable();
        plugins.add(plugin);
    }

    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
    }

    public Player join(String name, boolean op) {
        Player player = new Player(name, op);
        players.put(name.toLowerCase(), player);
        return player;
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void chat(Player player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
        pluginManager.callEvent(event);
        String line = String.format(event.getFormat(), player.getName(), message);
        // Every joined player gets the line; Bukkit sends it to the event's recipient set, which
        // this event lacks.
        for (Player online : players.values()) {
            online.sendMessage(line);
        }
    }

    public Player getPlayer(String name) {
        // Exact name ignoring case; Bukkit's getPlayer also falls back to the closest name prefix.
        return players.get(name.toLowerCase());
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = new Server();
        for (String jar : args) {
            server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}), new File("plugins"));
        }
        CommandSender console = message -> System.out.println("[console] " + message);
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); ) {
            String[] w = line.split(" +", 3);
            String rest = w.length > 2 ? w[2] : "";
            Player player = server.getPlayer(w[0]);
            try {
                if (w[0].equals("join")) {
                    server.join(w[1], rest.equals("op"));
                } else if (w[0].equals("tick")) {
                    server.scheduler.tick(Integer.parseInt(w[1]));
                } else if (player == null && !w[0].equals("console")) {
                    System.out.println(w[0] + " is not online.");
                } else if (w[1].startsWith("/")) {
                    server.dispatch(player == null ? console : player, w[1].substring(1) + " " + rest);
                } else if (w[1].equals("say")) {
                    server.chat(player, rest);
                } else if (w[1].equals("hold")) {
                    player.getInventory().setHeldItemSlot(Integer.parseInt(rest));
                } else if (w[1].equals("fish")) {
                    server.pluginManager.callEvent(new PlayerFishEvent(player, server.getPlayer(rest)));
                } else if (w[1].equals("move")) {
                    PlayerMoveEvent move = new PlayerMoveEvent(player);
                    server.pluginManager.callEvent(move);
                    System.out.println(w[0] + (move.isCancelled() ? " can't move." : " moved."));
                } else {
                    System.out.println("Unknown action: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("Unknown action: " + line);
            }
        }
        server.stop();
    }
}
