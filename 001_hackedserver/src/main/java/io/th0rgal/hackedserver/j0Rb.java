package io.th0rgal.hackedserver;

import io.th0rgal.hackedserver.api.HackedServer;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class. Enabling it sets the executor of "hs", which tells the sender what a
 * player's client registered: "hs check <player>" lists its plug-in channels, "hs forge check
 * <player>" first says whether it uses Forge.
 */
public class j0Rb extends JavaPlugin implements CommandExecutor {

    private static final String USAGE = "Usage: /hs check <player> or /hs forge check <player>";

    private final HackedServer hackedServer = new HackedServer();

    @Override
    public void onEnable() {
        // getCommand gives null for a command that plugin.yml does not declare, and this line
        // would then throw.
        getCommand("hs").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The Forge form needs exactly three words; the keywords match in any case, so "FORGE
        // Check" also works.
        boolean forge = args.length == 3 && args[0].equalsIgnoreCase("forge") && args[1].equalsIgnoreCase("check");
        // Anything but these two exact shapes gets the usage line, so extra trailing words are
        // refused rather than ignored.
        if (!forge && !(args.length == 2 && args[0].equalsIgnoreCase("check"))) {
            sender.sendMessage(USAGE);
            return true;
        }

        // In both forms the player name is the last word.
        String name = args[args.length - 1];
        Player player = Bukkit.getPlayerExact(name);
        if (player == null) {
            sender.sendMessage(name + " is not online.");
            return true;
        }

        // The Forge line comes first, then the same channel list as a plain check.
        if (forge) {
            sender.sendMessage(player.getName() + (hackedServer.isForgePlayer(player) ? " uses Forge." : " does not use Forge."));
        }
        Set<String> channels = player.getListeningPluginChannels();
        sender.sendMessage(channels.isEmpty()
                ? player.getName() + "'s client registered no plug-in channels."
                : player.getName() + "'s client registered the channels " + String.join(", ", channels) + ".");
        return true;
    }
}
