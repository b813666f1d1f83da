// Stand-in for Bukkit's Event: what the server hands to the @EventHandler methods of listeners.
package org.bukkit.event;

public abstract class Event {
}
