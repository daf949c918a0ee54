/*
 * Stand-in for the mod's web API and the public game servers, which can't be had here. The web API
 * is a small HTTP server on localhost at the port of the system property bhmenu.apiUrl, answering
 * from the data file api-data.json beside this class:
 *   GET /public-servers?pack=ID  -> {"servers":[{"name":..,"ip":..}]} (404 for an unknown pack id)
 *   GET /plans                   -> the file's "plans" object as it is
 *   GET /icons/NAME              -> the PNG icons/NAME beside this class (404 when there is none)
 * Every public server on localhost whose entry has a "status" gets a stand-in game server answering
 * with that status; the others (no status, or another host) have nothing listening.
 */
package standin.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StandInServers {
    private static HttpServer api;
    private static final List<ServerSocket> GAME_SERVERS = new ArrayList<>();

    /** Starts the web API and the game servers; does nothing when they already run. */
    public static synchronized void start() throws IOException {
        if (api != null) return;
        String apiUrl = System.getProperty("bhmenu.apiUrl");
        if (apiUrl == null) throw new IllegalStateException("Set -Dbhmenu.apiUrl, e.g. http://localhost:28481");
        JsonObject data = JsonParser.parseString(new String(resource("api-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject packs = data.getAsJsonObject("packs");

        api = HttpServer.create(new InetSocketAddress("localhost", URI.create(apiUrl).getPort()), 0);
        api.createContext("/public-servers", exchange -> {
            JsonArray servers = packs.getAsJsonArray(queryParameter(exchange, "pack"));
            if (servers == null) {
                send(exchange, 404, "application/json", "{\"error\":\"unknown pack id\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // The API tells only name and address; the status is for the game server.
            JsonArray answer = new JsonArray();
            for (JsonElement element : servers) {
                JsonObject server = new JsonObject();
                server.add("name", element.getAsJsonObject().get("name"));
                server.add("ip", element.getAsJsonObject().get("ip"));
                answer.add(server);
            }
            JsonObject body = new JsonObject();
            body.add("servers", answer);
            send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        });
        api.createContext("/plans", exchange ->
                send(exchange, 200, "application/json", data.get("plans").toString().getBytes(StandardCharsets.UTF_8)));
        api.createContext("/icons/", exchange -> {
            byte[] icon = resource(exchange.getRequestURI().getPath().substring(1));
            if (icon == null) send(exchange, 404, "text/plain", "no such icon".getBytes(StandardCharsets.UTF_8));
            else send(exchange, 200, "image/png", icon);
        });
        // The dispatcher thread takes its daemon flag from the thread that starts the server, and
        // a daemon one lets the JVM end without stop().
        Thread starter = new Thread(api::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }

        for (Map.Entry<String, JsonElement> pack : packs.entrySet()) {
            for (JsonElement element : pack.getValue().getAsJsonArray()) {
                JsonObject server = element.getAsJsonObject();
                URI address = URI.create("tcp://" + server.get("ip").getAsString());
                if (server.has("status") && address.getHost().equals("localhost")) {
                    GAME_SERVERS.add(StandInGameServer.start(address.getHost(), address.getPort(), server.get("status").toString()));
                }
            }
        }
    }

    public static synchronized void stop() throws IOException {
        if (api == null) return;
        api.stop(0);
        api = null;
        for (ServerSocket server : GAME_SERVERS) server.close();
        GAME_SERVERS.clear();
    }

    private static String queryParameter(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** A file beside this class on the class path, or null. */
    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StandInServers.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
