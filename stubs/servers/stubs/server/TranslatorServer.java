/*
 * Stand-in for the translation service that MicrosoftTranslator calls, which can't be had: over
 * HTTPS on loopback port 443 it issues a token for the subscription key it is given, and translates
 * English texts to Spanish with Debian's apertium (eng-spa). Any other language pair gets the
 * service's error. The service's host names reach it through stubs/hosts (jdk.net.hosts.file); its
 * certificate, made with keytool, is the client's trust store (README).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class TranslatorServer {
    public static final char[] PASSWORD = "changeit".toCharArray();
    public final HttpsServer server;
    public final Set<String> tokens = new HashSet<>();

    public TranslatorServer(String subscriptionKey, File keyStore) throws Exception {
        if (!keyStore.isFile()) {
            keyStore.getParentFile().mkdirs();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "translator",
                    "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=api.cognitive.microsofttranslator.com",
                    "-ext", "SAN=dns:api.cognitive.microsoft.com,dns:api.cognitive.microsofttranslator.com",
                    "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", new String(PASSWORD)).inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore)) {
            store.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/sts/v1.0/issueToken", exchange -> {
            if (!subscriptionKey.equals(exchange.getRequestHeaders().getFirst("Ocp-Apim-Subscription-Key"))) {
                reply(exchange, 401, error(401000, "Access denied due to invalid subscription key."));
                return;
            }
            // Tokens are random UUIDs kept until the server stops, so they never expire, unlike
            // the service's, which last ten minutes.
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            reply(exchange, 200, token);
        });
        server.createContext("/translate", this::translate);
        server.start();
    }

    public void translate(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !tokens.contains(auth.replace("Bearer ", ""))) {
            reply(exchange, 401, error(401000, "The request is not authorized because credentials are missing or invalid."));
            return;
        }
        // Only from and to are checked here, while the service rejects a request that lacks its
        // required api-version parameter.
        String query = exchange.getRequestURI().getQuery();
        if (!query.contains("from=en") || !query.contains("to=es")) {
            reply(exchange, 400, error(400036, "The target language is not valid."));
            return;
        }
        // The service's limits on how many texts a request may hold and how long they may be are
        // not enforced here.
        JsonArray texts = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonArray.class);
        JsonArray result = new JsonArray();
        for (int i = 0; i < texts.size(); i++) {
            JsonObject translation = new JsonObject();
            translation.addProperty("text", apertium(texts.get(i).getAsJsonObject().get("Text").getAsString()));
            translation.addProperty("to", "es");
            JsonArray translations = new JsonArray();
            translations.add(translation);
            JsonObject item = new JsonObject();
            item.add("translations", translations);
            result.add(item);
        }
        reply(exchange, 200, result.toString());
    }

    static String apertium(String text) throws IOException {
        Process process = new ProcessBuilder("apertium", "-u", "eng-spa").start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
    }

    static String error(int code, String message) {
        return "{\"error\":{\"code\":" + code + ",\"message\":\"" + message + "\"}}";
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
