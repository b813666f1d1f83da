// Stand-in for a Bukkit server: it loads every plug-in whose plugin.yml is on its classpath, hands
// command lines to their executors and events to their listeners, runs scheduled tasks tick by tick
// and keeps the online players. Everything it and the players are shown goes to one PrintStream.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;
    private final PrintStream out;
    private final ConsoleCommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<BukkitRunnable, Long> tasks = new LinkedHashMap<>();
    private long currentTick;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        this.console = new ConsoleCommandSender(out);
        Bukkit.setServer(this);
    }

    /** The game version, 1.12.2 unless the system property server.version names another. */
    public String getVersion() {
        // Gives only the bare version, unlike Bukkit, whose string also names the server build,
        // such as "... (MC: 1.12.2)".
        return System.getProperty("server.version", "1.12.2");
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    /** Loads each plug-in described by a plugin.yml on the classpath, then enables them all. */
    @SuppressWarnings("unchecked")
    public void enablePlugins() throws IOException, ReflectiveOperationException {
        Enumeration<URL> descriptors = Server.class.getClassLoader().getResources("plugin.yml");
        while (descriptors.hasMoreElements()) {
            URL descriptor = descriptors.nextElement();
            Map<String, Object> yml;
            try (InputStream in = descriptor.openStream()) {
                yml = new Yaml().load(in);
            }
            String name = String.valueOf(yml.get("name"));
            Object commands = yml.get("commands");
            JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(yml.get("main"))).getDeclaredConstructor().newInstance();
            plugin.init(this, name, new File(new File(folder, "plugins"), name), descriptor,
                    commands instanceof Map ? ((Map<String, Object>) commands).keySet() : Collections.emptySet());
            plugins.add(plugin);
        }
        for (JavaPlugin plugin : plugins) {
            out.println("Enabling " + plugin.getName());
            plugin.onEnable();
        }
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            out.println("Disabling " + plugin.getName());
            plugin.onDisable();
        }
    }

    /** Runs a command line, without its slash, as the sender typed it. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null && command.getExecutor() != null) {
                return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        sender.sendMessage("Unknown command \"" + words[0] + "\".");
        return false;
    }

    public Player join(String name, int protocol) {
        Player player = new Player(name, protocol, out);
        players.put(name.toLowerCase(), player);
        out.println(name + " joined with protocol " + protocol);
        return player;
    }

    /** The player clicks one slot of the inventory it has open. */
    public void click(Player player, int slot, ClickType click) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            out.println("[" + player.getName() + "] has no inventory open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(view, slot, click);
        pluginManager.callEvent(event);
        out.println("[" + player.getName() + "] click " + slot + ": " + (event.isCancelled() ? "cancelled" : "not cancelled"));
    }

    public void schedule(BukkitRunnable task, long delay) {
        tasks.put(task, currentTick + delay);
    }

    /** Lets n ticks pass, running each task in the tick it is due. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            currentTick++;
            for (Map.Entry<BukkitRunnable, Long> task : new ArrayList<>(tasks.entrySet())) {
                if (task.getValue() <= currentTick) {
                    tasks.remove(task.getKey());
                    task.getKey().run();
                }
            }
        }
    }
}
