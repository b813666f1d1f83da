/*
 * Turns configured text into colored chat text by looking up a key and converting '&' color codes
 * to Minecraft formatting codes. Most keys come from the plugin's language file, but versionName
 * reads the main config. The String methods return text for GUI titles and item names, while the
 * void methods send it straight to the given command sender.
 */
package me.francesco.hackedserveraddon.messages;

import me.francesco.hackedserveraddon.Hackedserveraddon;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class ColoredMessages {

    private Hackedserveraddon plugin;
    public ColoredMessages(Hackedserveraddon plugin) {
        this.plugin = plugin;
    }

    public String getTitle(){
        return ChatColor.translateAlternateColorCodes('&', plugin.getLang().getString("Gui.version-type"));
    }

    public String Vanilla(){
        return ChatColor.translateAlternateColorCodes('&', plugin.getLang().getString("Gui.vanilla"));
    }

    public String Forge(){
        return ChatColor.translateAlternateColorCodes('&', plugin.getLang().getString("Gui.forge"));
    }

    public void noPermission(CommandSender cs){
        cs.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getLang().getString("Messages.no-permission")));
    }

    public void onlyPlayers(CommandSender cs){
        cs.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getLang().getString("Messages.only-player")));
    }

    public void pluginReload(CommandSender cs){
        cs.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getLang().getString("Messages.plugin-reload")));
    }

    /**
     * Maps a GUI index to a version label and replaces every "%version" in the name with it. For
     * example, index 1 gives "1." + 8 = "1.8" and index 5 gives "1.12".
     */
    public String versionName(int version){
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("GUI.Item.VersionToChoose.name")).
                replaceAll("%version", "1." + (version + 7));
    }
}
