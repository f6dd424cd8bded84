/*
 * Asks an HTTP update endpoint for the newest version of a resource id and reports whether it
 * differs from the running plugin's version. checkForUpdates fills latestVersion, so
 * getLatestVersion returns null until one check has read an answer.
 */
package de.brarelor.blackbungee.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import net.md_5.bungee.api.plugin.Plugin;

public class Updater {

    Plugin plugin;
    int resourceId;
    String latestVersion;

    public Updater(Plugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public boolean checkForUpdates() {
        try {
            /*
              SpigotMC answers the newest version of the resource as plain text
            */
            URLConnection connection = new URL(System.getProperty("blackbungee.updateApi", "https://api.spigotmc.org")
                    + "/legacy/update.php?resource=" + resourceId).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                // Only the first line counts; an empty answer gives null here, and the
                // NullPointerException ends in the catch below.
                latestVersion = reader.readLine().trim();
            }
            // Any difference counts as an update, not only a higher version: a served 1.1 against
            // 1.0 gives true, and 1.0 against 1.0 gives false.
            return !latestVersion.equals(plugin.getDescription().getVersion());
        } catch (Exception e) {
            plugin.getLogger().warning("Update-Check failed: " + e);
            return false;
        }
    }

    public String getLatestVersion() {
        return latestVersion;
    }

}
