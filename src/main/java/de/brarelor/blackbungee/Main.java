/*
 * Bootstraps the proxy plugin. onEnable stores the singleton and calls reload, which reads
 * config.json and modules.json through BlackConfig and ModuleConfig. It then registers the core
 * command, and registers the kick and maintenance commands and listeners only for modules switched
 * on in ModuleConfig. Before each language class is initialised, generateFile places that module's
 * JSON in the data folder's languages directory. Other classes reach this shared state through the
 * static getInstance, including the in-memory maintenance flag that MaintenanceCommand toggles.
 */
package de.brarelor.blackbungee;

import de.brarelor.blackbungee.commands.BlackBungeeCommand;
import de.brarelor.blackbungee.commands.KickCommand;
import de.brarelor.blackbungee.commands.MaintenanceCommand;
import de.brarelor.blackbungee.config.BlackConfig;
import de.brarelor.blackbungee.config.ModuleConfig;
import de.brarelor.blackbungee.language.LanguageManager;
import de.brarelor.blackbungee.language.languages.BlackBungeeLanguage;
import de.brarelor.blackbungee.language.languages.KickLanguage;
import de.brarelor.blackbungee.language.languages.MaintenanceLanguage;
import de.brarelor.blackbungee.listener.LoginListener;
import de.brarelor.blackbungee.listener.ProxyPingListener;
import de.brarelor.blackbungee.util.FileCopy;
import de.brarelor.blackbungee.util.Updater;

import java.io.File;
import java.nio.file.Files;

import net.md_5.bungee.api.plugin.Plugin;

public class Main extends Plugin {

    /**
     * Set at the start of onEnable; getInstance returns null before that, and the config loaders
     * rely on it already being set.
     */
    public static Main instance;

    public BlackConfig blackConfig;

    public ModuleConfig moduleConfig;

    public Updater updater;

    public LanguageManager languageManager;

    /**
     * Boxed flag that MaintenanceCommand unboxes. onEnable sets it to false before any command is
     * registered, and nothing in this class persists it, so every enable starts out of
     * maintenance.
     */
    public Boolean maintenance;



    @Override
        public void onEnable() {
            // Must come first because reload and both config loaders call Main.getInstance() to
            // find the data folder.
            instance = this;
            maintenance = false;
            // Runs before the module checks below, since moduleConfig is null until reload creates
            // it.
            reload();

            getProxy().getPluginManager().registerCommand(this, new BlackBungeeCommand());
            // generateFile precedes each init call, so the language file is in place on disk
            // beforehand.
            generateFile("blackbungee");
            BlackBungeeLanguage.init();

            // If ModuleConfig.loadConfig caught an exception before reading the flags, getKick
            // returns null and unboxing it here throws NullPointerException.
            if (moduleConfig.getKick()) {
                getProxy().getPluginManager().registerCommand(this, new KickCommand());
                generateFile("kick");
                KickLanguage.init();
            }

            if (moduleConfig.getMaintenance()) {
                getProxy().getPluginManager().registerCommand(this, new MaintenanceCommand());
                getProxy().getPluginManager().registerListener(this, new ProxyPingListener());
                getProxy().getPluginManager().registerListener(this, new LoginListener());
                generateFile("maintenance");
                MaintenanceLanguage.init();
            }
        }


        @Override
        public void onDisable() {
            getLogger().info("================== [ BlackBungee ] ==================");
            getLogger().info(" ");
            getLogger().info("§7Unloading Informations...");
            getLogger().info("§8» §7Author: §eexampledev");
            getLogger().info("§8» §7Version: §e" + this.getDescription().getVersion());
            getLogger().info(" ");
            getLogger().info("§7Unloading Config...");
            getLogger().info("§8» §7Auto-Update: §4NOT AVAILABLE #SOON");
            // Queries the updater again on shutdown when update checks are on. The module lines
            // below print DISABLED whatever modules.json says.
            if (blackConfig.getUpdateCheck()) {
                getLogger().info("§8» §7Update-Check: "
                        + ( updater.checkForUpdates() ? ("§6Update Available! §7Newest Version: §e" + updater.getLatestVersion()) : "§aNo Update Available"));
            } else {
                getLogger().info("§8» §7Update-Check: §cDISABLED");
            }
            getLogger().info(" ");
            getLogger().info("§7Unloading Modules...");
            getLogger().info("§8» §7Module: Maintenance §7(§cDISABLED§7)");
            getLogger().info("§8» §7Module: Kick §7(§cDISABLED§7)");
            getLogger().info(" ");
            getLogger().info("================== [ BlackBungee ] ==================");
        }


        /**
         * Rebuilds the config objects, updater and language manager and logs their state. It
         * registers no commands or listeners, so a module switched on in modules.json only takes
         * effect through onEnable.
         */
        public void reload() {
            getLogger().info("================== [ BlackBungee ] ==================");
            getLogger().info(" ");
            getLogger().info("§7Loading Informations...");
            getLogger().info("§8» §7Author: §eexampledev");
            getLogger().info("§8» §7Version: §e" + this.getDescription().getVersion());
            blackConfig = new BlackConfig();
            blackConfig.loadConfig();
            getLogger().info(" ");
            getLogger().info("§7Loading Config...");
            getLogger().info("§8» §7Auto-Update: §4NOT AVAILABLE #SOON");
            // Created whether or not update checks are enabled, but queried only when update-check
            // is true.
            updater = new Updater(this, 654);
            if (blackConfig.getUpdateCheck()) {
                getLogger().info("§8» §7Update-Check: "
                        + ( updater.checkForUpdates() ? ("§6Update Available! §7Newest Version: §e" + updater.getLatestVersion()) : "§aNo Update Available"));
            } else {
                getLogger().info("§8» §7Update-Check: §cDISABLED");
            }

            getLogger().info(" ");
            moduleConfig = new ModuleConfig();
            moduleConfig.loadConfig();
            getLogger().info("§7Loading Modules...");
            getLogger().info("§8» §7Module: Maintenance §7(" + ((moduleConfig.getMaintenance()) ? "§aENABLED" : "§cDISABLED") + "§7)");
            getLogger().info("§8» §7Module: Kick §7(" + ((moduleConfig.getKick()) ? "§aENABLED" : "§cDISABLED") + "§7)");
            getLogger().info(" ");
            getLogger().info("================== [ BlackBungee ] ==================");
            languageManager = new LanguageManager();
        }



        /**
         * Passes files/<name>.json and the target <dataFolder>/languages/<name>.json to
         * FileCopy.insertData only when the target is absent, so an existing file is left
         * untouched. For example, generateFile("kick") fills languages/kick.json the first time
         * only. The directory is created first so the target has a parent folder. Any exception is
         * printed and swallowed, which lets onEnable carry on.
         */
        public void generateFile(String file) {
            try {
                Files.createDirectories(new File(getInstance().getDataFolder() + "/languages").toPath());
                    File config = new File(getInstance().getDataFolder() + "/languages/" + file + ".json");
                    if (!config.exists()) {
                        FileCopy.insertData("files/" + file + ".json", getInstance().getDataFolder() + "/languages/" + file + ".json");
                    }
                } catch (Exception ex) {
                ex.printStackTrace();
            }


        }


        public static Main getInstance() {
            return instance;
        }


        public BlackConfig getBlackConfig() {
            return blackConfig;
        }

        public ModuleConfig getModuleConfig() {
            return moduleConfig;
        }

        public Updater getUpdater() {
            return updater;
        }

        public LanguageManager getLanguageManager() {
            return languageManager;
        }

        public Boolean getMaintenance() {
            return maintenance;
        }

        public void setMaintenance(Boolean maintenance) {
            this.maintenance = maintenance;
        }
    }
