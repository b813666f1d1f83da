// Stand-in for Bukkit's Enchantment: the one enchantment the plug-ins use.
package org.bukkit.enchantments;

public enum Enchantment {
    DURABILITY
}
