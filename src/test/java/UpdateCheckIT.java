/*
 * Tests the update check against a loopback UpdateServer. It covers a newer served version, the
 * same version, the check switched off in config.json and a port where nothing listens.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class UpdateCheckIT {

    /**
     * Logged when the served 1.1 differs from the plugin's 1.0.
     */
    static final String AVAILABLE = "Update-Check: §6Update Available! §7Newest Version: §e1.1\n";

    @Test
    void enablingAndDisablingLogTheNewerServedVersion() throws Exception {
        ProxyRun run = new ProxyRun();
        assertTrue(run.start().contains(AVAILABLE));
        // The shutdown output must hold the unload banner and the update line again.
        String banner = run.stop();
        assertTrue(banner.contains("§7Unloading Modules...") && banner.contains(AVAILABLE), banner);
    }

    @Test
    void theSameVersionIsNoUpdate() throws Exception {
        ProxyRun run = new ProxyRun();
        // A separate server whose file maps resource 654 to 1.0, the plugin's own version, so no
        // update is found.
        HttpServer server = ProxyRun.updateServer(Files.writeString(run.folder.resolve("versions.properties"), "654=1.0"));
        assertTrue(run.start(server.getAddress().getPort()).contains("Update-Check: §aNo Update Available\n"));
        // Only this test's own server is stopped; the shared one keeps running.
        server.stop(0);
    }

    @Test
    void updateCheckOffIsDisabled() throws Exception {
        ProxyRun run = new ProxyRun();
        // The packaged config with only the update-check flag flipped.
        run.write("config.json", Files.readString(Paths.get("src/main/resources/files/config.json")).replace("\"update-check\": true", "\"update-check\": false"));
        assertTrue(run.start().contains("Update-Check: §cDISABLED\n"));
    }

    @Test
    void anUnreachableServerIsAWarningAndThePluginStillEnables() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket again leaves a port where nothing should listen,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String log = new ProxyRun().start(closedPort);
        // The failure must show up as a warning while enabling still completes.
        assertTrue(log.contains("[WARNING] [BlackBungee] Update-Check failed") && log.contains("Enabled plugin BlackBungee"), log);
    }
}
