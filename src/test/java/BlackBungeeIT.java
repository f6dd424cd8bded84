/*
 * Tests the packaged plugin running in a StandInProxy process driven by ProxyRun, each test in a
 * fresh folder. They check the files written on enabling and the /blackbungee command. They also
 * check how outdated files and modules.json change what is loaded.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class BlackBungeeIT {

    /**
     * Expected console answer, ending in a newline because ProxyRun joins each printed line with
     * one.
     */
    static final String USE = "to CONSOLE: " + ProxyRun.PREFIX + "Use: §e/blackbungee reload\n";
    static final String KICK_USE = "to CONSOLE: " + ProxyRun.PREFIX + "Use: §e/kick <Player> <Reason>\n";

    @Test
    void enablingWritesTheFilesAndRegistersTheCommands() throws Exception {
        ProxyRun run = new ProxyRun();
        assertTrue(run.start().contains("[INFO] Enabled plugin BlackBungee version 1.0 by exampledev"));
        for (String name : new String[]{"config.json", "modules.json", "languages/blackbungee.json", "languages/kick.json", "languages/maintenance.json"}) {
            // Each written file is compared with the packaged resource of the same file name, so
            // languages/kick.json is matched against files/kick.json.
            assertEquals(Files.readString(Paths.get("src/main/resources/files", Paths.get(name).getFileName().toString())), run.read(name));
        }
        assertEquals(USE, run.type("blackbungee"));
        assertEquals(KICK_USE, run.type("kick"));
        // Maintenance toggles, so the first call turns it on.
        assertEquals("to CONSOLE: " + ProxyRun.PREFIX + "§7Maintenance is now §aenabled§7.\n", run.type("maintenance"));
    }

    @Test
    void outdatedFilesArePutBackButVersionMinusOneIsKept() throws Exception {
        ProxyRun run = new ProxyRun();
        // A configVer of "0" marks these files as outdated; the checks below show they are
        // replaced by the packaged copies.
        run.write("config.json", "{\"configVer\": \"0\"}");
        run.write("modules.json", "{\"configVer\": \"0\"}");
        run.write("languages/kick.json", "{\"configVer\": \"0\"}");
        // A configVer of "-1" keeps the file unchanged, and its texts are used as written: "My
        // use" comes out without the prefix.
        String mine = "{\"configVer\": \"-1\", \"permission\": \"mine\", \"use\": \"My use\", \"successful\": \"\", \"command_not_found\": \"\"}";
        run.write("languages/blackbungee.json", mine);
        run.start();
        assertEquals(Files.readString(Paths.get("src/main/resources/files/config.json")), run.read("config.json"));
        assertEquals(KICK_USE, run.type("kick"));
        assertEquals("to CONSOLE: My use\n", run.type("blackbungee"));
        assertEquals(mine, run.read("languages/blackbungee.json"));
    }

    @Test
    void reloadReadsEditedLanguageFiles() throws Exception {
        ProxyRun run = new ProxyRun();
        run.start();
        // The files are edited after start, so only the reload can bring the new texts in.
        run.write("languages/blackbungee.json", run.read("languages/blackbungee.json").replace("BlackBungee has been reloaded.", "Reloaded again."));
        run.write("languages/kick.json", run.read("languages/kick.json").replace("Use:", "Try:"));
        // endsWith, since the reload may print other lines before the success text.
        assertTrue(run.type("blackbungee reload").endsWith("to CONSOLE: " + ProxyRun.PREFIX + "§aReloaded again.\n"));
        assertEquals(KICK_USE.replace("Use:", "Try:"), run.type("kick"));
    }

    @Test
    void blackbungeeAnswersOtherWordsAndNeedsThePermissionOfPlayers() throws Exception {
        ProxyRun run = new ProxyRun();
        run.start();
        run.type("join Alex");
        // Words after the player name are that player's permissions.
        run.type("join Admin blackbungee.admin");
        // Two arguments give the use text even though the first is "reload".
        assertEquals(USE, run.type("blackbungee reload now"));
        assertEquals("to CONSOLE: " + ProxyRun.PREFIX + "§cThis command does not exist. §7Use: §e/blackbungee reload\n", run.type("blackbungee help"));
        // A player without blackbungee.admin gets the no-permission text, which has no prefix.
        assertEquals("to Alex: §cYou do not have permission to do that.\n", run.type("as Alex blackbungee reload"));
        assertTrue(run.type("as Admin blackbungee reload").endsWith("to Admin: " + ProxyRun.PREFIX + "§aBlackBungee has been reloaded.\n"));
    }

    @Test
    void modulesThatAreOffAreNotStarted() throws Exception {
        ProxyRun run = new ProxyRun();
        run.write("modules.json", "{\"configVer\": \"1\", \"maintenance\": false, \"kick\": false}");
        assertTrue(run.start().contains("Module: Kick §7(§cDISABLED§7)"));
        // With the modules off their commands are not registered, so the proxy's own "Command not
        // found" answers.
        assertEquals("to CONSOLE: Command not found\n", run.type("kick Bob spam"));
        assertEquals("to CONSOLE: Command not found\n", run.type("maintenance"));
        // The ping stays the usual one because the maintenance module is not started.
        assertEquals(MaintenanceIT.USUAL_PING, run.type("ping"));
    }
}
