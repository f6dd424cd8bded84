/*
 * Tests the maintenance module through ProxyRun. The command toggles maintenance, and while it is
 * on the server-list ping changes and logins are refused; players need its permission.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MaintenanceIT {

    static final String USUAL_PING = "ping: StandInProxy 1.21 (protocol 767), 0/500 players, §fAnother Bungee server\n";
    static final String ENABLED = ProxyRun.PREFIX + "§7Maintenance is now §aenabled§7.\n";

    @Test
    void maintenanceChangesThePingAndRefusesLoginsUntilItIsOff() throws Exception {
        ProxyRun run = new ProxyRun();
        run.start();
        assertEquals(USUAL_PING, run.type("ping"));
        assertEquals("to CONSOLE: " + ENABLED, run.type("maintenance"));
        // While maintenance is on, the ping shows protocol 2 and 0/0 players, and the refusal text
        // is the description.
        assertEquals("ping: §4Maintenance (protocol 2), 0/0 players, §f§cThe network is in maintenance. §7Please come back later.\n", run.type("ping"));
        // A cancelled login adds no player.
        assertEquals("Alex was refused: §f§cThe network is in maintenance. §7Please come back later.\n", run.type("join Alex"));
        assertEquals("to CONSOLE: " + ProxyRun.PREFIX + "§7Maintenance is now §cdisabled§7.\n", run.type("maintenance"));
        assertEquals(USUAL_PING, run.type("ping"));
        // After the second toggle, the same name can join.
        assertEquals("Alex joined\n", run.type("join Alex"));
    }

    @Test
    void playersNeedTheMaintenancePermission() throws Exception {
        ProxyRun run = new ProxyRun();
        run.start();
        run.type("join Alex");
        run.type("join Admin blackbungee.maintenance");
        assertEquals("to Alex: §cYou do not have permission to do that.\n", run.type("as Alex maintenance"));
        assertEquals("to Admin: " + ENABLED, run.type("as Admin maintenance"));
    }
}
