// Stand-in for Bukkit's JavaPlugin: a plug-in's name, data folder, commands and the files in its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private String name;
    private File dataFolder;
    private URL descriptor;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /** Called by the server when it loads the plug-in from the plugin.yml at descriptor. */
    public final void init(Server server, String name, File dataFolder, URL descriptor, Iterable<?> commandNames) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        this.descriptor = descriptor;
        for (Object command : commandNames) {
            commands.put(command.toString().toLowerCase(), new PluginCommand(command.toString()));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final Server getServer() {
        return server;
    }

    @Override
    public final String getName() {
        return name;
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    /** The command of that name that plugin.yml declares, or null. */
    public PluginCommand getCommand(String commandName) {
        return commands.get(commandName.toLowerCase());
    }

    /** A file from this plug-in's own jar, beside its plugin.yml, or null when it holds none. */
    public InputStream getResource(String filename) {
        try {
            return new URL(descriptor, filename).openStream();
        } catch (IOException e) {
            return null;
        }
    }
}
