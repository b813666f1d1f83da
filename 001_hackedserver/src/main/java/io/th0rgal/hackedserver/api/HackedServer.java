package io.th0rgal.hackedserver.api;

import org.bukkit.entity.Player;

/**
 * What other plug-ins may ask of HackedServer about a player's client.
 */
public class HackedServer {

    /** Forge's handshake channel, which a Forge client registers when it joins. */
    public static final String FORGE_HANDSHAKE = "FML|HS";

    /**
     * Exact, case-sensitive match on "FML|HS", so a client that registered only "FML" or "FORGE"
     * counts as not Forge.
     */
    public Boolean isForgePlayer(Player player) {
        return player.getListeningPluginChannels().contains(FORGE_HANDSHAKE);
    }
}
