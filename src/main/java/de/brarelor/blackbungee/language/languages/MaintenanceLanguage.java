package de.brarelor.blackbungee.language.languages;

import de.brarelor.blackbungee.Main;
import de.brarelor.blackbungee.language.LanguageManager;

public class MaintenanceLanguage {

    public static String permission;
    public static String bypass_permission;
    public static String cmd_enabled;
    public static String cmd_disabled;
    public static String protocol;
    public static String motd;
    public static String kick_message;

    /**
     * Loads the "maintenance" file. The fields are named cmd_enabled and cmd_disabled, but the
     * JSON keys read are "command_enabled" and "command_disabled".
     */
    public static void init(){
        permission = LanguageManager.getLanguage("maintenance").getString("permission");
        // Both permission nodes are stored raw, with no colour or prefix substitution.
        bypass_permission = LanguageManager.getLanguage("maintenance").getString("bypass_permission");
        cmd_enabled = LanguageManager.getLanguage("maintenance").getString("command_enabled").replace("&", "§").replace("%PREFIX%", Main.getInstance().getBlackConfig().getPrefix());
        cmd_disabled = LanguageManager.getLanguage("maintenance").getString("command_disabled").replace("&", "§").replace("%PREFIX%", Main.getInstance().getBlackConfig().getPrefix());
        // protocol, motd and kick_message get only the & → § conversion. A %PREFIX% in them stays
        // as literal text.
        protocol = LanguageManager.getLanguage("maintenance").getString("protocol").replace("&", "§");
        motd = LanguageManager.getLanguage("maintenance").getString("motd").replace("&", "§");
        kick_message = LanguageManager.getLanguage("maintenance").getString("kick_message").replace("&", "§");
    }

    public static String getPermission() {
        return permission;
    }

    public static String getBypass_permission() {
        return bypass_permission;
    }

    public static String getCmd_enabled() {
        return cmd_enabled;
    }

    public static String getCmd_disabled() {
        return cmd_disabled;
    }

    public static String getProtocol() {
        return protocol;
    }

    public static String getMotd() {
        return motd;
    }

    public static String getKick_message() {
        return kick_message;
    }

}
