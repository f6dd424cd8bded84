/*
 * Toggles the shared maintenance flag held in Main and announces the new state to the sender. The
 * console may always toggle it, while players need the maintenance permission.
 */
package de.brarelor.blackbungee.commands;

import de.brarelor.blackbungee.Main;
import de.brarelor.blackbungee.language.languages.MaintenanceLanguage;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class MaintenanceCommand extends Command {


    public MaintenanceCommand() {
        super("maintenance", MaintenanceLanguage.getPermission());
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!(sender instanceof ProxiedPlayer)) {

            // Unboxes Main's Boolean flag, which onEnable sets to false before registering this
            // command. If the flag was on, the disabled message is sent and the flag cleared;
            // otherwise the reverse.
            if (Main.getInstance().getMaintenance()) {
                sender.sendMessage(MaintenanceLanguage.getCmd_disabled());
                Main.getInstance().setMaintenance(false);
            } else {
                sender.sendMessage(MaintenanceLanguage.getCmd_enabled());
                Main.getInstance().setMaintenance(true);
            }

        } else {
           if (sender.hasPermission(MaintenanceLanguage.getPermission())) {
               if (Main.getInstance().getMaintenance()) {
                   sender.sendMessage(MaintenanceLanguage.getCmd_disabled());
                   Main.getInstance().setMaintenance(false);
               } else {
                   sender.sendMessage(MaintenanceLanguage.getCmd_enabled());
                   Main.getInstance().setMaintenance(true);
               }
           } else {
               // The denial uses the global no-permission text from BlackConfig.
               sender.sendMessage(Main.getInstance().getBlackConfig().getNo_permissions());
           }
        }
    }
}
