package de.brarelor.blackbungee.language.languages;

import de.brarelor.blackbungee.Main;
import de.brarelor.blackbungee.language.LanguageManager;

public class BlackBungeeLanguage {

    public static String permission;
    public static String use;
    public static String successful;
    public static String command_not_found;

    /**
     * Calls getLanguage once per key. Text keys turn every & into § ("&cHi" becomes "§cHi") before
     * %PREFIX% is filled in, so & inside the prefix stays as it is. The prefix is read at call
     * time.
     */
    public static void init(){
        // This is a permission node, kept raw with no colour or prefix substitution.
        permission = LanguageManager.getLanguage("blackbungee").getString("permission");
        use = LanguageManager.getLanguage("blackbungee").getString("use").replace("&", "§").replace("%PREFIX%", Main.getInstance().getBlackConfig().getPrefix());
        successful = LanguageManager.getLanguage("blackbungee").getString("successful").replace("&", "§").replace("%PREFIX%", Main.getInstance().getBlackConfig().getPrefix());
        command_not_found = LanguageManager.getLanguage("blackbungee").getString("command_not_found").replace("&", "§").replace("%PREFIX%", Main.getInstance().getBlackConfig().getPrefix());
    }

    public static String getPermission() {
        return permission;
    }

    public static String getUse() {
        return use;
    }

    public static String getSuccessful() {
        return successful;
    }

    public static String getCommand_not_found() {
        return command_not_found;
    }
}
