/*
 * Tests the kick command through ProxyRun. They check who may kick, that staff cannot be kicked,
 * that staff hear of each kick, and the answers to wrong arguments and names not online.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class KickIT {

    static final String NOT_FOUND = ProxyRun.PREFIX + "§cThis player is not online.\n";

    /**
     * Builds the three expected lines of one kick: Bob's disconnect reason, the confirmation to
     * the kicker and the notice to Sam, the only player holding blackbungee.staff.
     */
    static String kicked(String by) {
        return "Bob was disconnected: §cYou were kicked from the network. §7Reason: §espam\n"
                + "to " + by + ": " + ProxyRun.PREFIX + "§eBob §7was kicked for §espam§7.\n"
                + "to Sam: " + ProxyRun.PREFIX + "§eBob §7was kicked by §e" + by + " §7for §espam§7.\n";
    }

    @Test
    void consoleKicksAnOnlinePlayerAndTellsTheStaff() throws Exception {
        ProxyRun run = new ProxyRun();
        run.start();
        run.type("join Bob");
        run.type("join Sam blackbungee.staff");
        assertEquals(kicked("CONSOLE"), run.type("kick Bob spam"));
        assertEquals("to CONSOLE: " + NOT_FOUND, run.type("kick Bob spam"));
    }

    @Test
    void playersNeedTheKickPermissionAndCannotKickStaff() throws Exception {
        ProxyRun run = new ProxyRun();
        run.start();
        run.type("join Mod blackbungee.kick");
        run.type("join Sam blackbungee.staff");
        run.type("join Bob");
        // Sam holds blackbungee.staff, so even a player with the kick permission is refused.
        assertEquals("to Mod: " + ProxyRun.PREFIX + "§cYou can not kick a staff member.\n", run.type("as Mod kick Sam spam"));
        assertEquals("to Bob: §cYou do not have permission to do that.\n", run.type("as Bob kick Sam spam"));
        assertEquals(kicked("Mod"), run.type("as Mod kick Bob spam"));
    }

    @Test
    void otherArgumentsAnswerUseAndUnknownNamesNotFound() throws Exception {
        ProxyRun run = new ProxyRun();
        run.start();
        run.type("join Mod blackbungee.kick");
        // Three arguments, like one, are answered with the use text.
        assertEquals(BlackBungeeIT.KICK_USE, run.type("kick Bob spam now"));
        assertEquals(BlackBungeeIT.KICK_USE.replace("CONSOLE", "Mod"), run.type("as Mod kick Bob"));
        assertEquals("to Mod: " + NOT_FOUND, run.type("as Mod kick Nobody spam"));
    }
}
