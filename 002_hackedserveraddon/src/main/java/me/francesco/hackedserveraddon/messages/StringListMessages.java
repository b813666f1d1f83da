/*
 * Builds colored lore lists for GUI items, converting '&' color codes line by line. The decoration
 * and version-choice lore comes from the main config under "GUI.Item". The forge and vanilla
 * player lore comes from the language file under "Gui".
 */
package me.francesco.hackedserveraddon.messages;

import java.util.ArrayList;
import java.util.List;

import me.francesco.hackedserveraddon.Hackedserveraddon;

import org.bukkit.ChatColor;

public class StringListMessages {

    private Hackedserveraddon plugin;
    public StringListMessages(Hackedserveraddon plugin) {
        this.plugin = plugin;
    }

    public List<String> getDecorationLore(){
        // Each call builds a new list, so a caller can change it without touching the loaded
        // configuration. A missing key gives an empty list.
        List<String> list = new ArrayList<String>();
        for(String s : plugin.getConfig().getStringList("GUI.Item.Decoration.lore")){
            list.add(ChatColor.translateAlternateColorCodes('&', s));
        }
        return list;
    }

    public List<String> getVersionToChooseLore(){
        List<String> list = new ArrayList<String>();
        for(String s : plugin.getConfig().getStringList("GUI.Item.VersionToChoose.lore")){
            list.add(ChatColor.translateAlternateColorCodes('&', s));
        }
        return list;
    }

    public List<String> getForgePlayerLore(){
        List<String> list = new ArrayList<String>();
        // The player lore getters read the language file, not the main config.
        for (String s : plugin.getLang().getStringList("Gui.forge-player")){
            list.add(ChatColor.translateAlternateColorCodes('&', s));
        }
        return list;
    }

    public List<String> getVanillaPlayerLore(){
        List<String> list = new ArrayList<String>();
        for (String s : plugin.getLang().getStringList("Gui.vanilla-player")){
            list.add(ChatColor.translateAlternateColorCodes('&', s));
        }
        return list;
    }

}
