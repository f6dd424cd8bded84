package de.brarelor.blackbungee.language.languages;

import de.brarelor.blackbungee.Main;
import de.brarelor.blackbungee.language.LanguageManager;

public class KickLanguage {

    public static String permission;
    public static String use;
    public static String success;
    public static String not_found;
    public static String no_permissions;
    public static String staff;
    public static String kick_message;

    /**
     * Uses the same pattern as BlackBungeeLanguage.init with the "kick" file. Each text key gets &
     * → § first, then %PREFIX%. A key missing from the file makes getString throw JSONException,
     * which stops init before the later fields are assigned. Values are copied at init, so changes
     * to the file or the prefix need init to run again.
     */
    public static void init(){
        // This is a permission node, stored raw.
        permission = LanguageManager.getLanguage("kick").getString("permission");
        use = LanguageManager.getLanguage("kick").getString("use").replace("&", "§").replace("%PREFIX%", Main.getInstance().getBlackConfig().getPrefix());
        success = LanguageManager.getLanguage("kick").getString("success").replace("&", "§").replace("%PREFIX%", Main.getInstance().getBlackConfig().getPrefix());
        not_found = LanguageManager.getLanguage("kick").getString("not_found").replace("&", "§").replace("%PREFIX%", Main.getInstance().getBlackConfig().getPrefix());
        no_permissions = LanguageManager.getLanguage("kick").getString("no_permissions").replace("&", "§").replace("%PREFIX%", Main.getInstance().getBlackConfig().getPrefix());
        staff = LanguageManager.getLanguage("kick").getString("staff").replace("&", "§").replace("%PREFIX%", Main.getInstance().getBlackConfig().getPrefix());
        kick_message = LanguageManager.getLanguage("kick").getString("kick_message").replace("&", "§").replace("%PREFIX%", Main.getInstance().getBlackConfig().getPrefix());
    }

    public static String getPermission() {
        return permission;
    }

    public static String getUse() {
        return use;
    }

    public static String getSuccess() {
        return success;
    }

    public static String getNot_found() {
        return not_found;
    }

    public static String getNo_permissions() {
        return no_permissions;
    }

    public static String getStaff() {
        return staff;
    }

    public static String getKick_message() {
        return kick_message;
    }

}
