// Stand-in for Bukkit's InventoryHolder: the plug-ins make inventories that no holder owns.
package org.bukkit.inventory;

public interface InventoryHolder {
}
