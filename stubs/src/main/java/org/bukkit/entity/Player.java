// Stand-in for Bukkit's Player: an online player with its UUID, permissions, the plug-in channels its
// client registered, the protocol number it connected with and the inventory it has open.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements HumanEntity {

    private final String name;
    private final UUID uuid;
    private final int protocol;
    private final PrintStream out;
    private boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final Set<String> channels = new LinkedHashSet<>();
    private InventoryView openView;

    public Player(String name, int protocol, PrintStream out) {
        this.name = name;
        // Each player gets the UUID that an offline-mode server derives from the name, unlike an
        // online-mode server, which uses the account's UUID.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.protocol = protocol;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public int getProtocolVersion() {
        return protocol;
    }

    public void setOp(boolean value) {
        this.op = value;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    @Override
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public Set<String> getListeningPluginChannels() {
        return channels;
    }

    public boolean performCommand(String commandLine) {
        return Bukkit.getServer().dispatchCommand(this, commandLine);
    }

    public InventoryView openInventory(Inventory inventory) {
        openView = new InventoryView(inventory, this);
        out.println("[" + name + "] opens \"" + inventory.getTitle() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                out.println("  " + slot + ": " + inventory.getItem(slot));
            }
        }
        return openView;
    }

    public InventoryView getOpenInventory() {
        return openView;
    }

    /**
     * This only clears the view and prints a line; unlike Bukkit, no close event is fired.
     */
    public void closeInventory() {
        openView = null;
        out.println("[" + name + "] closes the inventory");
    }
}
