/*
 * Implements the kick command. It looks up an online player by name, disconnects them with a
 * reason, confirms to the sender and notifies every online holder of the staff permission from
 * BlackConfig. The console may kick anyone, while a player sender needs the kick permission and
 * cannot kick a target who holds the staff permission. Message templates come from KickLanguage
 * and use the %TARGET%, %REASON% and %BY% placeholders.
 */
package de.brarelor.blackbungee.commands;

import de.brarelor.blackbungee.Main;
import de.brarelor.blackbungee.language.languages.KickLanguage;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class KickCommand extends Command {


    public KickCommand() {
        // The permission string goes to BungeeCord's Command constructor, and execute checks it
        // again for player senders.
        super("kick", KickLanguage.getPermission());
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (!(sender instanceof ProxiedPlayer)) {
           /*
              If the Sender ist the Console
            */
            if (args.length != 2) {
                // Exactly two arguments are required, so the reason is a single token. For
                // example, "kick Steve spamming chat" gives three arguments and gets only the
                // usage message.
                sender.sendMessage(KickLanguage.getUse());
            } else if (args.length == 2) {
                /*
                  /kick <Player> <Reason>
                */
                ProxiedPlayer player = ProxyServer.getInstance().getPlayer(args[0]);


                if (player != null && player.isConnected()) {
                    /*
                      Check if the Player is online
                    */
                    player.disconnect(KickLanguage.getKick_message().replace("%REASON%", args[1]));
                    // %REASON% is replaced last, so placeholders typed inside the reason stay
                    // literal text.
                    sender.sendMessage(KickLanguage.getSuccess().replace("%TARGET%", player.getName()).replace("%REASON%", args[1]));
                    // The notice goes to every online player with the staff permission, which
                    // includes the sender if they hold it. %BY% is the sender's name.
                    for (ProxiedPlayer players : ProxyServer.getInstance().getPlayers()) {
                        if (players.hasPermission(Main.getInstance().getBlackConfig().getStaff_permission())) {
                            players.sendMessage(KickLanguage.getStaff().replace("%TARGET%", player.getName()).replace("%BY%", sender.getName()).replace("%REASON%", args[1]));
                        }
                    }
                } else {
                    sender.sendMessage(KickLanguage.getNot_found());
                }
            }

        } else {
            /*
              If the Sender ist a Player
            */
            if (sender.hasPermission(KickLanguage.getPermission())) {
                /*
                  Check if the Sender has Permission
                */
                if (args.length != 2) {
                    sender.sendMessage(KickLanguage.getUse());
                } else if (args.length == 2) {
                    /*
                      /kick <Player> <Reason>
                    */
                    ProxiedPlayer player = ProxyServer.getInstance().getPlayer(args[0]);


                    if (player != null && player.isConnected()) {
                        /*
                          Check if the Player is online
                        */
                        if (!player.hasPermission(Main.getInstance().getBlackConfig().getStaff_permission())) {
                            /*
                             Staff members have a bypass and can not be kicked by players
                            */
                            player.disconnect(KickLanguage.getKick_message().replace("%REASON%", args[1]));
                            sender.sendMessage(KickLanguage.getSuccess().replace("%TARGET%", player.getName()).replace("%REASON%", args[1]));
                            for (ProxiedPlayer players : ProxyServer.getInstance().getPlayers()) {
                                if (players.hasPermission(Main.getInstance().getBlackConfig().getStaff_permission())) {
                                    players.sendMessage(KickLanguage.getStaff().replace("%TARGET%", player.getName()).replace("%BY%", sender.getName()).replace("%REASON%", args[1]));
                                }
                            }
                        } else {
                            // A rejected staff target yields KickLanguage's no-permission text,
                            // while a sender lacking the kick permission gets the global text from
                            // BlackConfig.
                            sender.sendMessage(KickLanguage.getNo_permissions());
                        }
                    } else {
                        sender.sendMessage(KickLanguage.getNot_found());
                    }
                }
            } else {
                sender.sendMessage(Main.getInstance().getBlackConfig().getNo_permissions());
            }
        }
    }
}
