/*
 * Stand-in for the app's file server (more-apps list and lesson audio), which can't be had: serves
 * the files of one folder over HTTP on loopback. Z.urlMoreApp() and Z.urlAudioPath() point here
 * (README).
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FileServer {
    public final HttpServer server;

    public FileServer(int port, File root) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            boolean found = file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath());
            byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes();
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
