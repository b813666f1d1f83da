/*
 * Builds the three menu inventories: a hopper to choose vanilla or Forge, a 9-slot row of version
 * items, and a 54-slot list of online players whose client version and Forge flag match. Client
 * protocol numbers come from ViaVersion and are turned into version text by
 * TranslateProtocolVersion, while Forge status comes from HackedServer. titleCheck derives the
 * text GUIListener uses to recognise the player-list menus.
 */
package me.francesco.hackedserveraddon.gui;

import io.th0rgal.hackedserver.api.HackedServer;

import me.francesco.hackedserveraddon.Hackedserveraddon;
import me.francesco.hackedserveraddon.util.TranslateProtocolVersion;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

import us.myles.ViaVersion.api.Via;
import us.myles.ViaVersion.api.ViaAPI;

public class GUIManager {

    private Hackedserveraddon plugin;
    private HackedServer hackedServer;
    private ViaAPI viaAPI;
    private TranslateProtocolVersion translateProtocolVersion;

    public GUIManager (Hackedserveraddon plugin) {
        this.plugin = plugin;

        hackedServer = new HackedServer();
        viaAPI = Via.getAPI();
        translateProtocolVersion = new TranslateProtocolVersion(plugin);
    }

    public Inventory getVersionTypeToChooseGUI(Player player) {
        Inventory inv = Bukkit.createInventory(null, InventoryType.HOPPER, plugin.getColoredMessages().getTitle());

        // Slots 0, 2 and 4 get decoration. Slots 1 and 3 are filled next with the two heads, which
        // GUIListener maps by slot number.
        for (int i = 0; i < 5; i +=2)
            inv.setItem(i, plugin.getItemManager().decorationItem());

        inv.setItem(1, plugin.getItemManager().vanillaVersion(player.getName()));
        inv.setItem(3, plugin.getItemManager().forgeVersion(player.getName()));

        return inv;
    }

    public Inventory getVersionToChooseGUI(Player player, boolean isForge) {
        Inventory inv = Bukkit.createInventory(null, 9, isForge ? plugin.getColoredMessages().Forge() : plugin.getColoredMessages().Vanilla());

        // Each slot index from 0 to 8 is passed to versionToChoose, which names the item for that
        // index.
        for (int i = 0; i < 9; i++)
            inv.setItem(i, plugin.getItemManager().versionToChoose(i));

        return inv;
    }

    public Inventory perPlayerVersionGUI(String version, boolean isForge) {
        // For Forge the title gets " Forge" appended, so GUIListener can tell the two lists apart
        // with endsWith.
        Inventory inv = Bukkit.createInventory(null, 54, version + (isForge ? " Forge" : ""));

        int i = 0;

        // Only the first 54 matching players fit the slots of this 54-slot inventory.
        for (Player player : Bukkit.getOnlinePlayers()) {
            // A player is listed when the clicked name ends with the version text translated from
            // their protocol number, and their HackedServer Forge flag equals isForge.
            if (i < 54 && version.endsWith(translateProtocolVersion.version(viaAPI.getPlayerVersion(player.getUniqueId()))) && hackedServer.isForgePlayer(player).equals(isForge)) {
                inv.setItem(i, plugin.getItemManager().getCustomSkull(player.getName(), isForge));
                i++;
            }
        }

        return inv;
    }

    /**
     * Returns the raw configured version item name up to, but not including, the first '1'
     * character. If the name has no '1', the whole name is returned. Colour codes are not
     * translated here.
     */
    public String titleManager() {
        char[] c = plugin.getConfig().getString("GUI.Item.VersionToChoose.name").toCharArray();
        System.out.println(plugin.getConfig().getString("GUI.Item.VersionToChoose.name"));
        StringBuilder sb = new StringBuilder();
        for (char Char : c) {
            if (Char == '1') {
                return sb.toString();
            }
            sb.append(Char);
        }
        System.out.println(sb.toString());
        return sb.toString();
    }


    public String titleCheck() {
        StringBuilder stringBuilder = new StringBuilder();
        // %version is replaced with "1." so the name can be cut at its first dot. For example,
        // "&fVersion %version" becomes "§fVersion 1.", and the loop below returns "§fVersion 1".
        String s = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("GUI.Item.VersionToChoose.name")).replaceAll("%version", "1.");
        if (!s.startsWith("1.")) {
            char[] chars = s.toCharArray();
            for (char ch : chars) {
                if (ch == '.') {
                    return stringBuilder.toString();
                }
                stringBuilder.append(ch);
            }
            return stringBuilder.toString();
        } else {
            s.replaceFirst("1.", "");
            return s;
        }
    }

}
