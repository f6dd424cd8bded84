/*
 * Reads the on/off switches for the maintenance and kick modules from modules.json, seeding the
 * file from files/modules.json when it is absent. Main.onEnable uses these switches to decide
 * which commands and listeners to register.
 */
package de.brarelor.blackbungee.config;

import de.brarelor.blackbungee.Main;
import de.brarelor.blackbungee.util.FileCopy;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;

import org.json.JSONObject;
import org.json.JSONTokener;

public class ModuleConfig {

    Boolean maintenance, kick;
    String configVer = "1";

    public void loadConfig() {
        try {
            Files.createDirectories(Main.getInstance().getDataFolder().toPath());
            File config = new File(Main.getInstance().getDataFolder() + "/modules.json");
            if (!config.exists()) {
               FileCopy.insertData("files/modules.json", Main.getInstance().getDataFolder() + "/modules.json");

            }
            JSONTokener moduleParser = new JSONTokener(new FileReader(Main.getInstance().getDataFolder() + "/modules.json"));
            JSONObject moduleObject = new JSONObject(moduleParser);

            // A version other than "1" overwrites modules.json with the default and rereads it,
            // resetting both switches.
            if (!moduleObject.getString("configVer").equalsIgnoreCase(configVer)) {
                FileCopy.insertData("files/modules.json", Main.getInstance().getDataFolder() + "/modules.json");
                moduleParser = new JSONTokener(new FileReader(Main.getInstance().getDataFolder() + "/modules.json"));
               moduleObject = new JSONObject(moduleParser);
            }

            // getBoolean throws on a missing key and the catch only prints it, so both flags stay
            // null and Main's unboxing of them throws NullPointerException.
            maintenance = moduleObject.getBoolean("maintenance");
            kick = moduleObject.getBoolean("kick");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public Boolean getMaintenance() {
        return maintenance;
    }

    public Boolean getKick() {
        return kick;
    }

    public String getConfigVer() {
        return configVer;
    }

}
