/* Stand-in for the IPTV provider's server: the one call the app makes, player_api.php?action=get_vod_streams. */
package provider;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/** Serves the movies of a JSON file on loopback to the one account it is given; refuses any other login with 401. */
public final class PlayerApiServer {
    private final HttpServer server;

    public PlayerApiServer(int port, Path movies, String username, String password) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/player_api.php", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            byte[] body = "[]".getBytes(StandardCharsets.UTF_8);
            int status = 200;
            if (!username.equals(query.get("username")) || !password.equals(query.get("password"))) {
                status = 401;
            } else if (!"get_vod_streams".equals(query.get("action"))) {
                status = 400;
            } else {
                body = Files.readAllBytes(movies);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: port, movies JSON file, username, password. */
    public static void main(String[] args) throws IOException {
        PlayerApiServer server = new PlayerApiServer(Integer.parseInt(args[0]), Paths.get(args[1]), args[2], args[3]);
        System.out.println("serving " + args[1] + " on http://127.0.0.1:" + server.port() + "/player_api.php");
    }
}
