/*
 * Runs the /blackbungee command for the console and for players. It refuses players without the
 * permission and answers the use text unless exactly one argument is given. For "reload" it
 * reloads through Main, then re-initialises the language texts, those of the kick and maintenance
 * modules only while the module configuration has them on.
 */
package de.brarelor.blackbungee.commands;

import de.brarelor.blackbungee.Main;
import de.brarelor.blackbungee.language.languages.BlackBungeeLanguage;
import de.brarelor.blackbungee.language.languages.KickLanguage;
import de.brarelor.blackbungee.language.languages.MaintenanceLanguage;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class BlackBungeeCommand extends Command {


    public BlackBungeeCommand() {
        super("blackbungee", BlackBungeeLanguage.getPermission());
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        /*
          The Console may always use it, a Player needs the Permission
        */
        if (sender instanceof ProxiedPlayer && !sender.hasPermission(BlackBungeeLanguage.getPermission())) {
            // The refusal text comes from the main config, not from the blackbungee language file.
            sender.sendMessage(Main.getInstance().getBlackConfig().getNo_permissions());
        } else if (args.length != 1) {
            sender.sendMessage(BlackBungeeLanguage.getUse());
        } else if (args[0].equalsIgnoreCase("reload")) {
            /*
              /blackbungee reload
            */
            Main.getInstance().reload();
            // The language texts are initialised only after Main.reload(), so edited language
            // files take effect; a module that is off has its language left unread.
            BlackBungeeLanguage.init();
            if (Main.getInstance().getModuleConfig().getKick()) {
                KickLanguage.init();
            }
            if (Main.getInstance().getModuleConfig().getMaintenance()) {
                MaintenanceLanguage.init();
            }
            sender.sendMessage(BlackBungeeLanguage.getSuccessful());
        } else {
            // Any other single word, such as "help", ends here.
            sender.sendMessage(BlackBungeeLanguage.getCommand_not_found());
        }
    }
}
