// Stand-in for Bukkit's ItemStack: material, amount, data value and meta; skulls carry a SkullMeta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

    private final Material type;
    private final int amount;
    private final short damage;
    private ItemMeta meta;

    public ItemStack(Material type, int amount, short damage) {
        if (type == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    /**
     * This returns the stored meta itself, not a copy as Bukkit does, so edits show without
     * setItemMeta.
     */
    public ItemMeta getItemMeta() {
        if (meta != null) {
            return meta;
        }
        return type.name().endsWith("SKULL_ITEM") ? new SkullMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta;
        return true;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    @Override
    public String toString() {
        return type + ":" + damage + " x" + amount + (meta == null ? "" : meta.toString());
    }
}
