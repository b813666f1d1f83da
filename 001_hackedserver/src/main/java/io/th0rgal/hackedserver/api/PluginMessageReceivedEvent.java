package io.th0rgal.hackedserver.api;

import io.netty.buffer.ByteBuf;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Called when a player's client sends a plug-in message: its channel, its text and the original
 * buffer.
 */
public class PluginMessageReceivedEvent extends Event {

    private final Player player;
    private final String channel;
    private final String message;
    private final ByteBuf buffer;

    /**
     * All four are stored as given, with no null check, and the buffer is kept as this reference.
     */
    public PluginMessageReceivedEvent(Player player, String channel, String message, ByteBuf buffer) {
        this.player = player;
        this.channel = channel;
        this.message = message;
        this.buffer = buffer;
    }
}
