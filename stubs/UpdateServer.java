// Stand-in for SpigotMC's update API, not SpigotMC itself: a loopback HTTP server that answers
// GET /legacy/update.php?resource=ID with the newest version of resource ID, read from a properties file
// (such as stubs/updates.properties), as plain text, and 404 for an id the file doesn't hold.
// Usage: java UpdateServer PORT FILE

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public class UpdateServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }

    public static HttpServer start(int port, Path versions) throws IOException {
        // Binds only the loopback address, so unlike SpigotMC's public API it answers this machine
        // alone.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/legacy/update.php", exchange -> {
            Properties properties = new Properties();
            try (Reader reader = Files.newBufferedReader(versions)) {
                properties.load(reader);
            }
            String query = exchange.getRequestURI().getQuery();
            String version = query == null ? null : properties.getProperty(query.replace("resource=", ""));
            byte[] body = (version == null ? "Resource not found" : version).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
