package me.francesco.hackedserveraddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import me.francesco.hackedserveraddon.util.TranslateProtocolVersion;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.ServerConsole;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HackedserveraddonTest {

    /**
     * On the client-type screen, glass panes fill slots 0, 2 and 4, and heads owned by the viewer
     * fill slots 1 and 3, with only the Forge head enchanted. The title, the pane's data value and
     * the skull material are the parts that other tests change.
     */
    private static final String VERSION_TYPE = "[Staff] opens \"§8Choose the client type\"\n"
            + "  0: STAINED_GLASS_PANE:15 x1 \"§0\"\n"
            + "  1: SKULL_ITEM:3 x1 \"§aVanilla clients\" owner Staff\n"
            + "  2: STAINED_GLASS_PANE:15 x1 \"§0\"\n"
            + "  3: SKULL_ITEM:3 x1 \"§6Forge clients\" enchants {DURABILITY=1} owner Staff\n"
            + "  4: STAINED_GLASS_PANE:15 x1 \"§0\"\n";

    @TempDir
    File folder;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder, new PrintStream(out, true, "UTF-8"));
        server.enablePlugins();
        // Staff needs this permission to open the screen; Guest, who lacks it, is refused.
        run("join Staff 340", "perm Staff hackedserveraddon.command.use");
    }

    private String run(String... lines) {
        out.reset();
        for (String line : lines) {
            ServerConsole.execute(server, line);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private File dataFile(String name) {
        return new File(folder, "plugins/HackedServerAddon/" + name);
    }

    private void replaceInFile(String name, String text, String replacement) throws Exception {
        // This is a literal text replace rather than a regex, standing in for an admin editing the
        // file by hand.
        String content = new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8);
        Files.write(dataFile(name).toPath(), content.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void firstStartWritesTheDefaultsAndALaterStartKeepsAnEditedFile() throws Exception {
        for (String name : new String[] {"config.yml", "lang.yml"}) {
            // The \A delimiter makes Scanner return the whole resource as one token, so each data
            // file must match its jar copy exactly.
            try (InputStream in = getClass().getResourceAsStream("/" + name); Scanner jar = new Scanner(in, "UTF-8")) {
                assertEquals(jar.useDelimiter("\\A").next(), new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8));
            }
        }
        replaceInFile("lang.yml", "Choose the client type", "Client type");

        // This builds a second server over the same folder; because lang.yml already exists, the
        // edit is kept and the hopper title uses it.
        start();
        assertTrue(new String(Files.readAllBytes(dataFile("lang.yml").toPath()), StandardCharsets.UTF_8).contains("Client type"));
        assertTrue(run("cmd Staff hackedserveraddon", "tick 5").startsWith("[Staff] opens \"§8Client type\""));
    }

    @Test
    void commandOpensTheVersionTypeHopperFiveTicksLater() throws Exception {
        // After 4 ticks nothing opens, and the 5th tick opens the screen: Server.tick runs a task
        // once currentTick reaches the tick it was scheduled for.
        assertEquals("", run("cmd Staff hackedserveraddon", "tick 4"));
        assertEquals(VERSION_TYPE, run("tick 1"));

        // The property makes the new server report 1.15.2, which switches the heads to
        // LEGACY_SKULL_ITEM. It is cleared in finally so that other tests get the 1.12.2 default.
        System.setProperty("server.version", "1.15.2");
        try {
            start();
        } finally {
            System.clearProperty("server.version");
        }
        assertEquals(VERSION_TYPE.replace("SKULL", "LEGACY_SKULL"), run("cmd Staff hackedserveraddon", "tick 5"));
    }

    @Test
    void commandRefusesWhatItChecksFor() {
        run("join Guest 340");
        assertEquals("[Guest] §cYou do not have permission to do that.\n", run("cmd Guest hackedserveraddon", "tick 5"));
        assertEquals("§cOnly players can open the GUI.\n", run("hackedserveraddon"));
        // An unknown argument prints nothing, even after the five ticks.
        assertEquals("", run("cmd Staff hackedserveraddon unknown", "tick 5"));
    }

    @Test
    void reloadReadsBothFilesAgain() throws Exception {
        replaceInFile("lang.yml", "Choose the client type", "Client type");
        replaceInFile("config.yml", "data: 15", "data: 4");
        // Reload has its own permission, so until Staff gets it, both edits stay unread and the
        // screen is unchanged.
        assertEquals("[Staff] §cYou do not have permission to do that.\n", run("cmd Staff hackedserveraddon reload"));
        assertEquals(VERSION_TYPE, run("cmd Staff hackedserveraddon", "tick 5"));

        run("perm Staff hackedserveraddon.command.reload");
        assertEquals("[Staff] §aHackedServerAddon reloaded.\n", run("cmd Staff hackedserveraddon reload"));
        // After the reload, both edits show: the new title and pane data 4 in place of 15.
        assertEquals(VERSION_TYPE.replace("Choose the client type", "Client type").replace(":15", ":4"),
                run("cmd Staff hackedserveraddon", "tick 5"));
        // The console may reload without being a player.
        assertEquals("§aHackedServerAddon reloaded.\n", run("hackedserveraddon reload"));
    }

    @Test
    void headsOfTheVersionTypeScreenOpenTheVersionChoosers() {
        run("cmd Staff hackedserveraddon", "tick 5");
        // A click on a pane is cancelled and opens nothing.
        assertEquals("[Staff] click 0: cancelled\n", run("click Staff 0 left"));

        String vanilla = run("click Staff 1 left");
        assertTrue(vanilla.startsWith("[Staff] opens \"§aVanilla clients\"\n  0: PAPER:0 x1 \"§aVersion 1.7\" lore [§7Click to list the players, §7on this version] enchants {DURABILITY=1}\n"));
        assertTrue(vanilla.endsWith("  8: PAPER:0 x1 \"§aVersion 1.15\" lore [§7Click to list the players, §7on this version] enchants {DURABILITY=1}\n[Staff] click 1: cancelled\n"));
        // 11 lines are the opens line, nine papers for 1.7 to 1.15 in slots 0 to 8, and the click
        // line.
        assertEquals(11, vanilla.split("\n").length);

        run("cmd Staff hackedserveraddon", "tick 5");
        // A right-click on the Forge head opens the Forge list as well.
        assertTrue(run("click Staff 3 right").startsWith("[Staff] opens \"§6Forge clients\"\n  0: PAPER:0 x1 \"§aVersion 1.7\""));
    }

    @Test
    void versionListsShowThePlayersOfThatVersionAndForgeUse() {
        // Going by the translation test, 47 is 1.8, 340 is 1.12 and 578 is 1.15. Slot 5 of a
        // version list is therefore 1.12 and slot 8 is 1.15. Modder is 1.12 but registered the
        // handshake, so only Staff shows in the vanilla 1.12 list, and NewModder is the only Forge
        // 1.15 client.
        run("join Old 47", "join Modder 340", "register Modder FML|HS FML FORGE", "join New 578",
                "join NewModder 578", "register NewModder FML|HS");

        run("cmd Staff hackedserveraddon", "tick 5", "click Staff 1 left");
        assertEquals("[Staff] opens \"§aVersion 1.12\"\n"
                + "  0: SKULL_ITEM:3 x1 \"§fStaff\" lore [§7Vanilla client, §eRight-click to run hs check] owner Staff\n"
                + "[Staff] click 5: cancelled\n", run("click Staff 5 left"));

        run("cmd Staff hackedserveraddon", "tick 5", "click Staff 3 left");
        assertEquals("[Staff] opens \"§aVersion 1.15 Forge\"\n"
                + "  0: SKULL_ITEM:3 x1 \"§fNewModder\" lore [§7Forge client, §eRight-click to run hs forge check] owner NewModder\n"
                + "[Staff] click 8: cancelled\n", run("click Staff 8 left"));

        // Staff and Player0 to Player53 make 55 vanilla 1.12 clients, but the list holds 54 heads.
        // Player52 fills slot 53 and Player53 is left out, so the dump has 1 + 54 + 1 = 56 lines.
        for (int i = 0; i < 54; i++) {
            run("join Player" + i + " 340");
        }
        run("cmd Staff hackedserveraddon", "tick 5", "click Staff 1 left");
        String full = run("click Staff 5 left");
        assertTrue(full.contains("  53: SKULL_ITEM:3 x1 \"§fPlayer52\""));
        assertEquals(56, full.split("\n").length);
    }

    @Test
    void rightClickOnAHeadRunsTheCheck() {
        run("join Modder 340", "register Modder FML|HS");
        run("cmd Staff hackedserveraddon", "tick 5", "click Staff 1 left", "click Staff 5 left");
        // A left click on a head is only cancelled; a right click closes the inventory and runs hs
        // check as the viewer, and in a Forge list it runs hs forge check.
        assertEquals("[Staff] click 0: cancelled\n", run("click Staff 0 left"));
        assertEquals("[Staff] closes the inventory\n[Staff] Staff's client registered no plug-in channels.\n"
                + "[Staff] click 0: cancelled\n", run("click Staff 0 right"));

        run("cmd Staff hackedserveraddon", "tick 5", "click Staff 3 left", "click Staff 5 left");
        assertEquals("[Staff] closes the inventory\n[Staff] Modder uses Forge.\n"
                + "[Staff] Modder's client registered the channels FML|HS.\n[Staff] click 0: cancelled\n",
                run("click Staff 0 right"));

        // The same head in an inventory titled Chest or Forge is left alone: the click is not
        // cancelled and no check runs.
        for (String title : new String[] {"Chest", "Forge"}) {
            Inventory chest = Bukkit.createInventory(null, 27, title);
            chest.setItem(0, Hackedserveraddon.getInstance().getItemManager().getCustomSkull("Modder", false));
            Bukkit.getPlayerExact("Staff").openInventory(chest);
            assertEquals("[Staff] click 0: not cancelled\n", run("click Staff 0 right"));
        }
    }

    @Test
    void protocolsTranslateToTheirVersions() {
        TranslateProtocolVersion translate = new TranslateProtocolVersion(Hackedserveraddon.getInstance());
        // Each neighbouring pair straddles a version boundary: 47 is still 1.8 and 48 is already
        // 1.9. 700 is still 1.15, and 701 is expected to give the text null.
        int[] protocols = {5, 6, 47, 48, 200, 201, 300, 301, 316, 317, 340, 341, 440, 441, 549, 550, 573, 578, 700, 701};
        String[] versions = {"1.7", "1.8", "1.8", "1.9", "1.9", "1.10", "1.10", "1.11", "1.11", "1.12", "1.12",
                "1.13", "1.13", "1.14", "1.14", "1.15", "1.15", "1.15", "1.15", "null"};
        for (int i = 0; i < protocols.length; i++) {
            assertEquals(versions[i], translate.version(protocols[i]), "protocol " + protocols[i]);
        }
    }

    @Test
    void titleCheckCutsTheVersionOrKeepsALeadingOne() throws Exception {
        // With the shipped title '&aVersion %version', titleCheck gives §aVersion 1; with
        // '%version &aclients' it gives 1. §aclients.
        assertEquals("§aVersion 1", Hackedserveraddon.getInstance().getGuiManager().titleCheck());
        replaceInFile("config.yml", "'&aVersion %version'", "'%version &aclients'");
        run("hackedserveraddon reload");
        assertEquals("1. §aclients", Hackedserveraddon.getInstance().getGuiManager().titleCheck());
    }
}
