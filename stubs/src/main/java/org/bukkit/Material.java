// Stand-in for Bukkit's Material: the names that the plug-ins and their shipped config use.
package org.bukkit;

public enum Material {
    PAPER,
    SKULL_ITEM,
    LEGACY_SKULL_ITEM,
    STAINED_GLASS_PANE;

    /** The material of that exact name, or null when there is none. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
