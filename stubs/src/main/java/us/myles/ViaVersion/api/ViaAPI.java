// Stand-in for ViaVersion's ViaAPI: the protocol number each player's client connected with.
package us.myles.ViaVersion.api;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ViaAPI {

    /** The protocol number of that player's client, or -1 when the player is not online. */
    public int getPlayerVersion(UUID uuid) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getUniqueId().equals(uuid)) {
                return player.getProtocolVersion();
            }
        }
        return -1;
    }
}
