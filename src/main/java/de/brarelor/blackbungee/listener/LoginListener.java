package de.brarelor.blackbungee.listener;

import de.brarelor.blackbungee.Main;
import de.brarelor.blackbungee.language.languages.MaintenanceLanguage;

import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class LoginListener implements Listener {

    @EventHandler
    public void onLogin(LoginEvent loginEvent){
        // While maintenance is on, every login is cancelled here with the kick text from the last
        // MaintenanceLanguage.init.
        if(Main.getInstance().getMaintenance()){
            loginEvent.setCancelled(true);
            loginEvent.setCancelReason(MaintenanceLanguage.getKick_message());
        }
    }

}
