/*
 * Loads the plugin's general settings from config.json in the data folder, creating that file from
 * files/config.json via FileCopy when it is missing. Main builds a fresh instance on every reload,
 * and other classes read the values through the getters.
 */
package de.brarelor.blackbungee.config;

import de.brarelor.blackbungee.Main;
import de.brarelor.blackbungee.util.FileCopy;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;

import org.json.JSONObject;
import org.json.JSONTokener;

public class BlackConfig {

    /**
     * All fields stay null until loadConfig reads them.
     */
    String prefix, staff_permission, no_permissions;
    Boolean updateCheck, autoUpdate;
    String configVer = "1";

    public void loadConfig() {
        try {
            Files.createDirectories(Main.getInstance().getDataFolder().toPath());
            File config = new File(Main.getInstance().getDataFolder() + "/config.json");
            if (!config.exists()) {
                FileCopy.insertData("files/config.json", Main.getInstance().getDataFolder() + "/config.json");

            }
            JSONTokener configParser = new JSONTokener(new FileReader(Main.getInstance().getDataFolder() + "/config.json"));
            JSONObject configObject = new JSONObject(configParser);

            // A configVer other than "1" (compared case-insensitively) replaces the file with the
            // default and parses it again, discarding the admin's values.
            if (!configObject.getString("configVer").equalsIgnoreCase(configVer)) {
                FileCopy.insertData("files/config.json", Main.getInstance().getDataFolder() + "/config.json");
                configParser = new JSONTokener(new FileReader(Main.getInstance().getDataFolder() + "/config.json"));
                configObject = new JSONObject(configParser);
            }

            // Turns & colour codes into section signs, so "&7" becomes "§7".
            prefix = configObject.getString("prefix").replace("&", "§");
            staff_permission = configObject.getString("staff_permission");
            no_permissions = configObject.getString("no_permissions");
            // A missing or mistyped key throws inside the try. Fields assigned before it keep
            // their values and the rest stay null, since the exception is only printed.
            updateCheck = configObject.getBoolean("update-check");
            autoUpdate = configObject.getBoolean("auto-update");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getPrefix() {
        return prefix;
    }

    public String getStaff_permission() {
        return staff_permission;
    }

    public String getNo_permissions() {
        return no_permissions;
    }

    public Boolean getUpdateCheck() {
        return updateCheck;
    }

    public Boolean getAutoUpdate() {
        return autoUpdate;
    }

    public String getConfigVer() {
        return configVer;
    }

}
