package de.brarelor.blackbungee.listener;

import de.brarelor.blackbungee.Main;
import de.brarelor.blackbungee.language.languages.MaintenanceLanguage;

import net.md_5.bungee.api.ServerPing;
import net.md_5.bungee.api.event.ProxyPingEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;
import net.md_5.bungee.event.EventPriority;

public class ProxyPingListener implements Listener {

    /**
     * HIGHEST runs after lower-priority listeners, so this response overrides theirs.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onProxyPing(ProxyPingEvent event){

        ServerPing serverPing = event.getResponse();

        if(Main.getInstance().getMaintenance()){
            // Protocol number 2 will not match a client's version, so the client shows the
            // protocol text in place of the version.
            serverPing.setVersion(new ServerPing.Protocol(MaintenanceLanguage.getProtocol(), 2));
            // Sets zero online, zero max and no player sample.
            ServerPing.Players players = new ServerPing.Players(0, 0, null);
            serverPing.setPlayers(players);
            serverPing.setDescription(MaintenanceLanguage.getMotd());
            event.setResponse(serverPing);
        }

    }

}
