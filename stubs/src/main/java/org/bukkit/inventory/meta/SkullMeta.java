// Stand-in for Bukkit's SkullMeta: the meta of a head, with the player who owns it.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

    private String owner;

    public boolean setOwner(String name) {
        this.owner = name;
        return true;
    }

    @Override
    public String toString() {
        return super.toString() + (owner == null ? "" : " owner " + owner);
    }
}
