/*
 * Routes clicks in the plugin's menus. It first cancels the click in any view whose title matches
 * a menu title. Then, for clicks in the top inventory, it moves the player along a chain: the
 * hopper menu, the vanilla or Forge version row, the per-version player list, and finally a
 * HackedServer check command for a right-clicked head. Menus are recognised only by their titles,
 * so the titles built by GUIManager and the message helpers must stay consistent with these
 * comparisons.
 */
package me.francesco.hackedserveraddon.gui;

import io.th0rgal.hackedserver.api.HackedServer;

import me.francesco.hackedserveraddon.Hackedserveraddon;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GUIListener implements Listener {

    private Hackedserveraddon plugin;
    private GUIManager guiManager;
    private HackedServer hackedServer;

    public GUIListener(Hackedserveraddon plugin) {
        this.plugin = plugin;

        guiManager = new GUIManager(plugin);

        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        hackedServer = new HackedServer();
    }

    @EventHandler
    public void onInventoryClickEvent(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();

        if (e.getClick() == null) return;
        if (e.getClickedInventory() == null) return;
        // Items without meta have no display name to read, so they end handling before itemName is
        // taken.
        if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta()) return;

        String itemName = e.getCurrentItem().getItemMeta().getDisplayName();
        String title = e.getView().getTitle();
        // versionTitle is the fixed text at the start of the configured version item name.
        // Per-player list titles are built from such a name, so they contain it.
        String versionTitle = plugin.getGuiManager().titleCheck();


        // The click is cancelled whichever inventory was clicked, including the player's own, so
        // nothing can be moved while one of these menus is open.
        if (title.equals(plugin.getColoredMessages().getTitle())
                || title.equals(plugin.getColoredMessages().Vanilla())
                || title.equals(plugin.getColoredMessages().Forge())
                || title.contains(versionTitle)
        ) e.setCancelled(true);

        // Only the plugin's screen leads on, not the player's own inventory below it.
        if (e.getClickedInventory() != e.getView().getTopInventory()) return;

        // In the hopper menu, slots 1 and 3 hold the vanilla and Forge heads. Other slots are
        // decoration and lead nowhere.
        if (title.equals(plugin.getColoredMessages().getTitle())) {
            switch (e.getSlot()) {
                case 1:
                    player.openInventory(plugin.getGuiManager().getVersionToChooseGUI(player, false));
                    break;
                case 3:
                    player.openInventory(plugin.getGuiManager().getVersionToChooseGUI(player, true));
                    break;
            }
        } else
            if (title.equals(plugin.getColoredMessages().Vanilla())) {
                // The clicked version item's display name becomes both the next menu's title and
                // its version filter.
                player.openInventory(plugin.getGuiManager().perPlayerVersionGUI(itemName, false));
            } else if (title.equals(plugin.getColoredMessages().Forge())) {
                player.openInventory(plugin.getGuiManager().perPlayerVersionGUI(itemName, true));
            } else if (title.endsWith("Forge") && title.contains(versionTitle)){
                if (!e.getClick().isRightClick()) return;
                player.closeInventory();
                // Head names carry the leading §f that getCustomSkull adds. Removing it leaves the
                // bare player name as the command argument.
                player.performCommand("hs forge check " + itemName.replaceFirst("§f", ""));
            } else if (title.contains(versionTitle)) {
                if (!e.getClick().isRightClick()) return;
                player.closeInventory();
                player.performCommand("hs check " + itemName.replaceFirst("§f", ""));
            }

    }
}
