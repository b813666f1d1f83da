/*
 * Plugin entry point. On enable it records the server version string, looks for the HackedServer
 * and ViaVersion classes, loads lang.yml and config.yml, then builds the GUI, listener, command
 * and message helpers. Other classes reach this instance through getInstance or through their
 * constructor argument, and they take the shared helpers from its getters. The standard config
 * methods are redirected to the FileManager for config.yml, so getConfig returns that file's data
 * rather than the default Bukkit configuration. The helper fields are filled only during onEnable,
 * so their getters return null before it runs.
 */
package me.francesco.hackedserveraddon;

import me.francesco.hackedserveraddon.gui.GUICommand;
import me.francesco.hackedserveraddon.gui.GUIListener;
import me.francesco.hackedserveraddon.gui.GUIManager;
import me.francesco.hackedserveraddon.gui.ItemManager;
import me.francesco.hackedserveraddon.messages.ColoredMessages;
import me.francesco.hackedserveraddon.messages.StringListMessages;
import me.francesco.hackedserveraddon.util.FileManager;
import me.francesco.hackedserveraddon.util.TranslateProtocolVersion;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class Hackedserveraddon extends JavaPlugin {

    private static Hackedserveraddon plugin;
    private String version;
    private FileManager lang;
    private FileManager config;

    private ColoredMessages coloredMessages;
    private StringListMessages stringListMessages;

    private ItemManager itemManager;
    private GUIManager guiManager;

    @Override
    public void onEnable() {
        
        // The static field is assigned before the version is read, because the next line reads the
        // server through it.
        plugin = this;
        // ItemManager later splits this string on dots and parses its second part as an integer to
        // choose skull material names.
        this.version = plugin.getServer().getVersion();
        // Each check prints a console warning when its class is missing. Enabling continues either
        // way, because the returned booleans are not used here.
        this.isHackedServerEnabled();
        this.isViaVersionEnabled();

        lang = new FileManager(getDataFolder(), "lang.yml");
        config = new FileManager(getDataFolder(), "config.yml");

        new GUIManager(this);
        new GUIListener(this);
        new TranslateProtocolVersion(this);
        new GUICommand(this);

        // The message and item helpers are fetched from the plugin whenever a menu is built or
        // clicked, so they must be set before any player can open a GUI.
        coloredMessages = new ColoredMessages(this);
        stringListMessages = new StringListMessages(this);

        itemManager = new ItemManager(this);
        guiManager = new GUIManager(this);


    }

    @Override
    public void onDisable() {

    }

    /**
     * These overrides send every getConfig, saveConfig, reloadConfig and saveDefaultConfig call to
     * the config.yml FileManager instead of JavaPlugin's own configuration.
     */
    public FileConfiguration getConfig() {
        return this.config.getConfig();
    }

    public void saveConfig() {
        this.config.saveConfig();
    }

    public void reloadConfig() {
        this.config.reloadConfig();
    }

    public void saveDefaultConfig() {
        this.config.saveDefaultConfig();
    }

    public FileManager getConfigYML() { return this.config; }

    public FileManager getLangYML() { return this.lang; }

    public FileConfiguration getLang() {
        return this.lang.getConfig();
    }

    public static Hackedserveraddon getInstance() {
        return plugin;
    }

    public ColoredMessages getColoredMessages() { return this.coloredMessages; }

    public StringListMessages getStringListMessages() { return this.stringListMessages; }

    public ItemManager getItemManager() { return this.itemManager; }

    public GUIManager getGuiManager() { return this.guiManager; }

    public String getVersion() { return this.version; }

    public boolean isHackedServerEnabled() {
        try {
            // Presence is detected by loading a class from the other plugin by name. A
            // ClassNotFoundException means it is not on the classpath.
            Class.forName("io.th0rgal.hackedserver.j0Rb");
            return true;
        } catch (ClassNotFoundException e) {
            getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lHackedServer not found, please use it"));
            return false;
        }
    }

    public boolean isViaVersionEnabled() {
        try {
            Class.forName("us.myles.ViaVersion.ViaVersionPlugin");
            return true;
        } catch (ClassNotFoundException e) {
            getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lViaVersion not found, please use it"));
            return false;
        }
    }

}
