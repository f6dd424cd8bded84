/*
 * Runs StandInProxy as a separate java process in a fresh folder holding the built plugin jar.
 * Console lines go to its standard input, and each call reads its output up to the next ">"
 * prompt. Files may be written before start, and type only works after start. All runs in one test
 * JVM share one update server.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The stand-in proxy started with the packaged plug-in in a fresh folder, with console lines typed into it. */
class ProxyRun {

    static final String PREFIX = "§8[§cBlackBungee§8] §7";
    /**
     * Started once on a free port when the class loads, serving stubs/updates.properties; nothing
     * here stops it.
     */
    static final HttpServer UPDATES = updateServer(Paths.get("stubs/updates.properties"));

    final Path folder;
    Process process;
    BufferedReader output;
    Writer input;

    ProxyRun() throws IOException {
        // Each run gets its own new temp folder under target/runs, so runs never see each other's
        // files.
        folder = Files.createTempDirectory(Files.createDirectories(Paths.get("target/runs")).toAbsolutePath(), "proxy");
        // Creating plugins/BlackBungee/languages also creates the plugins folder needed by the jar
        // copy below and lets write run before start.
        Files.createDirectories(file("languages"));
        Files.copy(Paths.get("target/BlackBungee.jar"), folder.resolve("plugins/BlackBungee.jar"));
    }

    static HttpServer updateServer(Path versions) {
        try {
            // Port 0 lets the system pick a free port; the IOException is wrapped because this
            // runs in a static initialiser, which cannot throw checked exceptions.
            return UpdateServer.start(0, versions);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Path file(String name) {
        // Names are relative to the plugin's data folder, plugins/BlackBungee.
        return folder.resolve("plugins/BlackBungee/" + name);
    }

    String read(String name) throws IOException {
        return Files.readString(file(name));
    }

    void write(String name, String text) throws IOException {
        Files.writeString(file(name), text);
    }

    /** Starts the proxy with the update check pointed at a loopback port; answers what it prints before its first prompt. */
    String start(int updatePort) throws IOException {
        // Test classes come first, followed by the entries of target/proxy.classpath.
        String classPath = Paths.get("target/test-classes").toAbsolutePath() + File.pathSeparator
                + Files.readString(Paths.get("target/proxy.classpath")).trim();
        // The child uses this JVM's java binary, runs in the run folder so that "plugins" resolves
        // there, and merges stderr so warnings and stack traces show up in the answers.
        process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dblackbungee.updateApi=http://127.0.0.1:" + updatePort, "-cp", classPath, "StandInProxy")
                .directory(folder.toFile()).redirectErrorStream(true).start();
        output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        input = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        return answer();
    }

    String start() throws IOException {
        return start(UPDATES.getAddress().getPort());
    }

    String type(String line) throws IOException {
        // The newline ends the line the proxy reads, and without the flush the text stays buffered
        // while answer waits forever.
        input.write(line + "\n");
        input.flush();
        return answer();
    }

    /** Ends the console input, which stops the proxy. */
    String stop() throws IOException, InterruptedException {
        input.close();
        // Closing the input ends the proxy's loop; it then disables the plugins and prints no
        // prompt, so answer reads until end of stream.
        String rest = answer();
        process.waitFor();
        return rest;
    }

    private String answer() throws IOException {
        StringBuilder text = new StringBuilder();
        // Blocks until a line that is exactly ">" or the end of the output; the prompt itself is
        // not returned.
        for (String line; (line = output.readLine()) != null && !line.equals(">"); ) {
            text.append(line).append('\n');
        }
        return text.toString();
    }
}
