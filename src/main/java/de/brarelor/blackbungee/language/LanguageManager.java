package de.brarelor.blackbungee.language;

import de.brarelor.blackbungee.Main;
import de.brarelor.blackbungee.util.FileCopy;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;

import org.json.JSONObject;
import org.json.JSONTokener;

public class LanguageManager {

    private static String configVer = "1";

    public static JSONObject getLanguage(String file){
        try{
            Files.createDirectories(new File(Main.getInstance().getDataFolder() + "/languages").toPath());
            File config = new File(Main.getInstance().getDataFolder() + "/languages/" + file + ".json");
            if (!config.exists()) {
                FileCopy.insertData("files/" + file + ".json", Main.getInstance().getDataFolder() + "/languages/" + file + ".json");
            }
            JSONTokener languageParser = new JSONTokener(new FileReader(Main.getInstance().getDataFolder() + "/languages/" + file + ".json"));
            JSONObject languageObject = new JSONObject(languageParser);
            // Any configVer other than "1" (case ignored) causes insertData to run again and the
            // file to be re-read, so "2" is replaced. "-1" opts out and the file is kept.
            // Accessing configVer throws if the key is absent.
            if(!languageObject.getString("configVer").equalsIgnoreCase(configVer) && !languageObject.getString("configVer").equalsIgnoreCase("-1")){
                FileCopy.insertData("files/" + file + ".json", Main.getInstance().getDataFolder() + "/languages/" + file + ".json");
                languageParser = new JSONTokener(new FileReader(Main.getInstance().getDataFolder() + "/languages/" + file + ".json"));
                languageObject = new JSONObject(languageParser);
            }
            return languageObject;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
