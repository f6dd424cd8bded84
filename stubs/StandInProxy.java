// Stand-in for the BungeeCord proxy, which no registry serves: not BungeeCord, but a console on its API that
// loads plugins/*.jar with the API's own PluginManager, as BungeeCord does, and plays the server-list pings,
// logins and players' commands typed into it. It prints ">" once each line is done. Members nothing calls stay plain.

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.ServerPing;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.LoginEvent;
import net.md_5.bungee.api.event.ProxyPingEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class StandInProxy extends ProxyServer {

    private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    private final Logger logger = Logger.getLogger("StandInProxy");
    private final Map<String, ProxiedPlayer> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final CommandSender console = sender("CONSOLE", null);
    private final PluginManager pluginManager;

    public StandInProxy() {
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + new SimpleFormatter().formatMessage(record));
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(out);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        pluginManager = new PluginManager(this);
    }

    public static void main(String[] args) throws IOException {
        StandInProxy proxy = new StandInProxy();
        ProxyServer.setInstance(proxy);
        proxy.pluginManager.detectPlugins(proxy.getPluginsFolder());
        proxy.pluginManager.loadPlugins();
        proxy.pluginManager.enablePlugins();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        proxy.out.println(">");
        for (String line; (line = input.readLine()) != null; proxy.out.println(">")) {
            proxy.handle(line.trim());
        }
        for (Plugin plugin : proxy.pluginManager.getPlugins()) {
            plugin.onDisable();
        }
    }

    private void handle(String line) {
        String[] words = line.split(" +");
        if (line.equals("ping")) {
            ServerPing usual = new ServerPing(new ServerPing.Protocol(getName() + " " + getGameVersion(), getProtocolVersion()),
                    new ServerPing.Players(500, getOnlineCount(), null), new TextComponent("Another Bungee server"), null);
            ServerPing ping = pluginManager.callEvent(new ProxyPingEvent(null, usual, (event, error) -> { })).getResponse();
            out.println("ping: " + ping.getVersion().getName() + " (protocol " + ping.getVersion().getProtocol() + "), "
                    + ping.getPlayers().getOnline() + "/" + ping.getPlayers().getMax() + " players, " + ping.getDescriptionComponent().toLegacyText());
        } else if (words[0].equals("join") && words.length > 1) {
            LoginEvent login = pluginManager.callEvent(new LoginEvent(null, (event, error) -> { }));
            if (login.isCancelled()) {
                out.println(words[1] + " was refused: " + BaseComponent.toLegacyText(login.getCancelReasonComponents()));
            } else {
                players.put(words[1], (ProxiedPlayer) sender(words[1], Arrays.asList(words).subList(2, words.length)));
                out.println(words[1] + " joined");
            }
        } else if (words[0].equals("as") && words.length > 2) {
            ProxiedPlayer player = players.get(words[1]);
            if (player == null) {
                out.println(words[1] + " is not online");
            } else {
                dispatch(player, line.substring(line.indexOf(words[2], 3 + words[1].length())));
            }
        } else if (!line.isEmpty()) {
            dispatch(console, line);
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        if (!pluginManager.dispatchCommand(sender, commandLine)) {
            sender.sendMessage("Command not found");
        }
    }

    // The console (permissions null: it has every permission) or an online player
    private CommandSender sender(String name, Collection<String> permissions) {
        Class<?> type = permissions == null ? CommandSender.class : ProxiedPlayer.class;
        return (CommandSender) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            switch (method.getName()) {
                case "getName":
                case "toString":
                    return name;
                case "hasPermission":
                    return permissions == null || permissions.contains(args[0]);
                case "isConnected":
                    return players.get(name) == self;
                case "sendMessage":
                    out.println("to " + name + ": " + args[0]);
                    return null;
                case "disconnect":
                    players.remove(name);
                    out.println(name + " was disconnected: " + args[0]);
                    return null;
                // Other methods answer null, unlike BungeeCord's real senders; a method with a
                // primitive return type then throws NullPointerException.
                default:
                    return null;
            }
        });
    }

    @Override
    public String getName() {
        return "StandInProxy";
    }

    @Override
    public String getVersion() {
        return "1.21";
    }

    @Override
    public String getTranslation(String name, Object... args) {
        // Returns the key unchanged, while BungeeCord looks up the message text and fills in the
        // arguments.
        return name;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public Collection<ProxiedPlayer> getPlayers() {
        return players.values();
    }

    @Override
    public ProxiedPlayer getPlayer(String name) {
        return players.get(name);
    }

    @Override
    public ProxiedPlayer getPlayer(UUID uuid) {
        // Always null here; BungeeCord finds the online player with that UUID.
        return null;
    }

    @Override
    public Map<String, ServerInfo> getServers() {
        return Collections.emptyMap();
    }

    @Override
    public ServerInfo getServerInfo(String name) {
        return null;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ConfigurationAdapter getConfigurationAdapter() {
        return null;
    }

    @Override
    public void setConfigurationAdapter(ConfigurationAdapter adapter) {
    }

    @Override
    public ReconnectHandler getReconnectHandler() {
        return null;
    }

    @Override
    public void setReconnectHandler(ReconnectHandler handler) {
    }

    /**
     * Does nothing here, while BungeeCord shuts the proxy down.
     */
    @Override
    public void stop() {
    }

    @Override
    public void stop(String reason) {
    }

    @Override
    public void registerChannel(String channel) {
    }

    @Override
    public void unregisterChannel(String channel) {
    }

    @Override
    public Collection<String> getChannels() {
        return Collections.emptyList();
    }

    @Override
    public String getGameVersion() {
        return "1.21";
    }

    @Override
    public int getProtocolVersion() {
        return 767;
    }

    @Override
    public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) {
        return null;
    }

    @Override
    public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) {
        return null;
    }

    @Override
    public CommandSender getConsole() {
        return console;
    }

    @Override
    public File getPluginsFolder() {
        return new File("plugins");
    }

    @Override
    public TaskScheduler getScheduler() {
        // BungeeCord returns its task scheduler, so a plugin scheduling a task gets a
        // NullPointerException here.
        return null;
    }

    @Override
    public int getOnlineCount() {
        return players.size();
    }

    /**
     * Messages are dropped here, while BungeeCord sends them to every player.
     */
    @Override
    public void broadcast(String message) {
    }

    @Override
    public void broadcast(BaseComponent... message) {
    }

    @Override
    public void broadcast(BaseComponent message) {
    }

    @Override
    public Collection<String> getDisabledCommands() {
        return Collections.emptyList();
    }

    @Override
    public ProxyConfig getConfig() {
        // PluginManager asks only isLogCommands()
        return (ProxyConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ProxyConfig.class}, (self, method, args) -> false);
    }

    @Override
    public Collection<ProxiedPlayer> matchPlayer(String partialName) {
        // Null here, unlike BungeeCord, which returns the players whose names match.
        return null;
    }

    @Override
    public Title createTitle() {
        return null;
    }

    @Override
    public Unsafe unsafe() {
        return null;
    }
}
