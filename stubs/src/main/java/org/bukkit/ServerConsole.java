// The stand-in server's console, the start of both plug-ins: it reads one line at a time from
// standard input until "stop" or the end of input. The README lists the lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public final class ServerConsole {

    private ServerConsole() {
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        Server server = new Server(new File(args.length > 0 ? args[0] : "server"), out);
        server.enablePlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                execute(server, line.trim());
            } catch (RuntimeException e) {
                out.println("Error: " + e + (e.getCause() == null ? "" : " caused by " + e.getCause()));
            }
        }
        server.disablePlugins();
    }

    public static void execute(Server server, String line) {
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "":
                break;
            case "join":
                server.join(words[1], Integer.parseInt(words[2]));
                break;
            case "op":
                player(server, words[1]).setOp(true);
                break;
            case "perm":
                player(server, words[1]).addPermission(words[2]);
                break;
            case "register":
                player(server, words[1]).getListeningPluginChannels().addAll(Arrays.asList(words).subList(2, words.length));
                break;
            case "cmd":
                server.dispatchCommand(player(server, words[1]), line.split("\\s+", 3)[2]);
                break;
            case "click":
                server.click(player(server, words[1]), Integer.parseInt(words[2]), "right".equals(words[3]) ? ClickType.RIGHT : ClickType.LEFT);
                break;
            case "tick":
                server.tick(Integer.parseInt(words[1]));
                break;
            default:
                server.dispatchCommand(server.getConsoleSender(), line);
        }
    }

    private static Player player(Server server, String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }
}
