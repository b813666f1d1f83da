/*
 * Handles the hackedserveraddon command. The sender needs the use permission. The reload argument
 * also needs the reload permission and reloads both YAML files. With no argument, a player gets
 * the vanilla/Forge hopper menu.
 */
package me.francesco.hackedserveraddon.gui;

import me.francesco.hackedserveraddon.Hackedserveraddon;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class GUICommand implements CommandExecutor {

    private Hackedserveraddon plugin;

    public GUICommand(Hackedserveraddon plugin) {
        this.plugin = plugin;
        // The command must be declared in the plugin description, otherwise getCommand returns
        // null and this registration throws.
        plugin.getCommand("hackedserveraddon").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("hackedserveraddon.command.use")) {
            plugin.getColoredMessages().noPermission(sender);
            return true;
        }

        // A console sender with no arguments is refused here because the no-argument branch below
        // casts the sender to Player.
        if (args.length == 0 && !(sender instanceof Player)) {
            plugin.getColoredMessages().onlyPlayers(sender);
            return true;
        }

        if (args.length > 0) {
            switch (args[0].toLowerCase()) {
                case "reload":
                    if (sender.hasPermission("hackedserveraddon.command.reload")) {
                        plugin.getConfigYML().reloadConfig();
                        plugin.getLangYML().reloadConfig();
                        plugin.getColoredMessages().pluginReload(sender);
                    } else {
                        plugin.getColoredMessages().noPermission(sender);
                    }
                    break;
                // Unknown subcommands do nothing but still return true, so Bukkit prints no usage
                // message.
                default:
                    break;
            }
        } else {
            // The menu is opened five ticks later by a scheduled task on the main thread, rather
            // than inside the command call.
            new BukkitRunnable() {
                @Override
                public void run() {
                    Player player = (Player) sender;
                    player.openInventory(plugin.getGuiManager().getVersionTypeToChooseGUI(player));
                }
            }.runTaskLater(plugin, 5);
        }


        return true;
    }
}
