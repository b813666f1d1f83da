package io.th0rgal.hackedserver.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.ServerConsole;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HackedServerTest {

    @TempDir
    File folder;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // The Server constructor registers itself with Bukkit, which is how Bukkit.getPlayerExact
        // in the tests reaches these players.
        server = new Server(folder, new PrintStream(out, true, "UTF-8"));
        server.enablePlugins();
        run("join Alice 340", "register Alice FML|HS FML FORGE", "join Bob 47", "register Bob WDL|INIT",
                "join Admin 340");
    }

    private String run(String... lines) {
        // Without this reset the join lines printed by start would lead every result.
        out.reset();
        for (String line : lines) {
            ServerConsole.execute(server, line);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    void forgePlayerIsTheClientThatRegisteredTheForgeHandshake() {
        HackedServer hackedServer = new HackedServer();
        assertTrue(hackedServer.isForgePlayer(Bukkit.getPlayerExact("Alice")));
        assertFalse(hackedServer.isForgePlayer(Bukkit.getPlayerExact("Bob")));
        // A client with no channels at all counts as vanilla.
        assertFalse(hackedServer.isForgePlayer(Bukkit.getPlayerExact("Admin")));
    }

    @Test
    void checksTellForgeUseAndChannels() {
        // The Forge line comes before the channel list, and the channels appear in the order the
        // register line named them.
        assertEquals("[Admin] Alice uses Forge.\n[Admin] Alice's client registered the channels FML|HS, FML, FORGE.\n",
                run("cmd Admin hs forge check Alice"));
        assertEquals("[Admin] Bob's client registered the channels WDL|INIT.\n", run("cmd Admin hs check Bob"));
        assertEquals("[Admin] Bob does not use Forge.\n[Admin] Bob's client registered the channels WDL|INIT.\n",
                run("cmd Admin hs forge check Bob"));
        assertEquals("[Admin] Admin's client registered no plug-in channels.\n", run("cmd Admin hs check Admin"));
    }

    @Test
    void wrongCallsGetOneLine() {
        String usage = "[Admin] Usage: /hs check <player> or /hs forge check <player>\n";
        // An unknown name is reported before any Forge check, so both forms give the same line.
        assertEquals("[Admin] Nobody is not online.\n", run("cmd Admin hs check Nobody"));
        assertEquals("[Admin] Nobody is not online.\n", run("cmd Admin hs forge check Nobody"));
        // These calls carry 0, 1 and 2 arguments, and "scan" is not "check", so each one fails
        // both patterns in onCommand and gets the usage line.
        assertEquals(usage, run("cmd Admin hs"));
        assertEquals(usage, run("cmd Admin hs check"));
        assertEquals(usage, run("cmd Admin hs forge check"));
        assertEquals(usage, run("cmd Admin hs scan Bob"));
    }
}
