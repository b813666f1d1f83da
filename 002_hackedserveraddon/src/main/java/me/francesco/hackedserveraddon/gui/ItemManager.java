/*
 * Builds the item stacks shown in the menus. These are player heads for the vanilla and Forge
 * choices and for each listed player, plus decoration and version items whose material, amount,
 * data, glow and lore come from config.yml and the message helpers. The three head builders share
 * one pattern: they choose the plain or LEGACY_ skull material from the server version and use
 * data value 3. A hidden enchantment adds a glint to the Forge choice head and to configured items
 * whose glow option is set.
 */
package me.francesco.hackedserveraddon.gui;

import me.francesco.hackedserveraddon.Hackedserveraddon;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemManager {

    private Hackedserveraddon plugin;

    public ItemManager(Hackedserveraddon plugin) {
        this.plugin = plugin;
    }

    public ItemStack vanillaVersion(String owner) {
        // From 1.13 on the old skull material exists only under the LEGACY_ prefix. Data value
        // 3 selects the player head.
        String legacy = "";
        // The version string is split on dots and its second part parsed as an integer. For
        // "1.12.2" that part is 12 and no prefix is added; for "1.16.5" it is 16 and LEGACY_ is
        // added. A non-numeric part throws NumberFormatException.
        if (Integer.parseInt(plugin.getVersion().split("\\.")[1]) >= 13)
            legacy = "LEGACY_";
        Material s = Material.getMaterial(legacy + "SKULL_ITEM");
        ItemStack skull = new ItemStack(s, 1, (short) 3);
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        // The owner name decides which player's skin the head shows.
        meta.setOwner(owner);
        // The head is named with the same text that getVersionToChooseGUI uses as the title of the
        // vanilla version menu.
        meta.setDisplayName(plugin.getColoredMessages().Vanilla());
        skull.setItemMeta(meta);

        return skull;
    }

    public ItemStack forgeVersion(String owner) {
        String legacy = "";
        if (Integer.parseInt(plugin.getVersion().split("\\.")[1]) >= 13)
            legacy = "LEGACY_";
        Material s = Material.getMaterial(legacy + "SKULL_ITEM");
        ItemStack skull = new ItemStack(s, 1, (short) 3);
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        // Unbreaking combined with HIDE_ENCHANTS gives the glint without showing an enchantment
        // line, which sets the Forge head apart from the vanilla one.
        meta.addEnchant(Enchantment.DURABILITY, 1, true);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        meta.setOwner(owner);
        meta.setDisplayName(plugin.getColoredMessages().Forge());
        skull.setItemMeta(meta);

        return skull;
    }

    public ItemStack getCustomSkull(String owner, boolean isForge) {
        String legacy = "";
        if (Integer.parseInt(plugin.getVersion().split("\\.")[1]) >= 13)
            legacy = "LEGACY_";
        Material s = Material.getMaterial(legacy + "SKULL_ITEM");
        ItemStack skull = new ItemStack(s, 1, (short) 3);
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        meta.setOwner(owner);
        // GUIListener strips this §f prefix again to get the name for the check command, so both
        // places must change together.
        meta.setDisplayName("§f" + owner);

        if (isForge) {
            meta.setLore(plugin.getStringListMessages().getForgePlayerLore());
        } else {
            meta.setLore(plugin.getStringListMessages().getVanillaPlayerLore());
        }

        skull.setItemMeta(meta);
        return skull;
    }

    public ItemStack decorationItem() {
        // The default material applies only when the key is absent. A configured name is looked up
        // as written.
        Material d = Material.getMaterial(plugin.getConfig().getString("GUI.Item.Decoration.material", "STAINED_GLASS_PANE"));
        int dAmount = plugin.getConfig().getInt("GUI.Item.Decoration.amount", 1);
        int dData = plugin.getConfig().getInt("GUI.Item.Decoration.data", 0);
        String dName = plugin.getConfig().getString("GUI.Item.Decoration.name", "&c");

        // The data value is narrowed through byte first, so only its low 8 bits survive. For
        // example, 14 stays 14, while 256 becomes 0.
        ItemStack item = new ItemStack(d, dAmount, (short) (byte) dData);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', dName));
        meta.setLore(plugin.getStringListMessages().getDecorationLore());

        if (plugin.getConfig().getBoolean("GUI.Item.Decoration.glow")) {
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }

        item.setItemMeta(meta);

        return item;
    }

    public ItemStack versionToChoose(int version) {
        Material v = Material.getMaterial(plugin.getConfig().getString("GUI.Item.VersionToChoose.material", "STAINED_GLASS_PANE"));
        int vAmount = plugin.getConfig().getInt("GUI.Item.VersionToChoose.amount", 1);
        int vData = plugin.getConfig().getInt("GUI.Item.VersionToChoose.data", 0);

        ItemStack item = new ItemStack(v, vAmount, (short) (byte) vData);
        ItemMeta meta = item.getItemMeta();
        // This name becomes the next menu's title when clicked, and GUIListener recognises that
        // menu by finding the titleCheck text inside it.
        meta.setDisplayName(plugin.getColoredMessages().versionName(version));
        meta.setLore(plugin.getStringListMessages().getVersionToChooseLore());

        if (plugin.getConfig().getBoolean("GUI.Item.VersionToChoose.glow")) {
            meta.addEnchant(Enchantment.DURABILITY, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }


        item.setItemMeta(meta);

        return item;
    }

}
