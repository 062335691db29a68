/*
 * Stand-in for the game's bet server, which is not rebuilt here: an HTTPS server on
 * 127.0.0.1:443 that takes the app's bet POSTs at /api/ + the string resource bet and answers
 * JSON with success and a msg computed from the request. It keeps every request's form fields in
 * received. The JVM that starts it resolves betting-api.example to 127.0.0.1 and trusts its
 * certificate (see the pom).
 */
package betserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BetServer {

    public final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final HttpsServer server;

    /**
     * Starts serving path with the key in tlsDir/server.p12 (password changeit).
     */
    public BetServer(File tlsDir, String path) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(tlsDir, "server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = new HashMap<>();
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String field : body.split("&")) {
                    String[] pair = field.split("=", 2);
                    if (pair.length == 2) {
                        form.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
                    }
                }
                received.add(form);
                byte[] out = answer(form).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, out.length);
                exchange.getResponseBody().write(out);
                exchange.close();
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Accepts a bet whose numbers and amounts are non-empty lists of equal length with whole
     * amounts, and says how many numbers it took and the total staked.
     */
    static String answer(Map<String, String> form) {
        String number = form.getOrDefault("number", "");
        String amount = form.getOrDefault("amount", "");
        if (number.isEmpty() || amount.isEmpty()) {
            return json(false, "No numbers in the bet");
        }
        String[] numbers = number.split(",");
        String[] amounts = amount.split(",");
        if (numbers.length != amounts.length) {
            return json(false, numbers.length + " numbers but " + amounts.length + " amounts");
        }
        long total = 0;
        for (String each : amounts) {
            if (!each.matches("\\d{1,9}")) {
                return json(false, "Amount " + each + " is not a whole number");
            }
            total += Long.parseLong(each);
        }
        return json(true, "Bet placed on " + numbers.length + " numbers in " + form.get("game") + " at "
                + form.get("market") + ", total " + total + " INR");
    }

    private static String json(boolean success, String msg) {
        return "{\"success\":" + success + ",\"msg\":\"" + msg.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }
}
