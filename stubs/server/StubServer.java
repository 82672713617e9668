// Stand-in for the app's backend (users in memory) and the YouTube Data API (playlists.tsv); JDK only.
// Start it from the project's root: java stubs/server/StubServer.java [port]   (default 8080)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    static final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        List<String[]> videos = Files.readAllLines(Path.of("stubs/server/playlists.tsv")).stream()
                .filter(line -> !line.startsWith("#")).map(line -> line.split("\t")).toList();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);

        server.createContext("/signup.php", exchange -> {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String message = null;
            for (String field : new String[]{"name", "password", "gender", "city", "phone"})
                if (message == null && form.getOrDefault(field, "").isEmpty())
                    message = "Missing field: " + field + ".";
            if (message == null && users.putIfAbsent(form.get("phone"), form) != null)
                message = "This phone number is already registered.";
            send(exchange, 200, "{\"success\":" + (message == null) + ",\"message\":"
                    + quote(message == null ? "Registered. Please verify your phone number." : message) + "}");
        });

        // The YouTube Data API answers 404 for an unknown playlistId, and 400 for a missing part
        // or a maxResults above 50. This handler ignores part, caps nothing and returns an empty
        // item list for an unknown playlist. A non-numeric maxResults throws here instead of
        // giving 400.
        server.createContext("/youtube/v3/playlistItems", exchange -> {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            String playlist = query.getOrDefault("playlistId", "");
            if (query.getOrDefault("key", "").isEmpty()) {
                send(exchange, 403, "{\"error\":{\"code\":403,\"message\":\"The request is missing a valid API key.\"}}");
                return;
            }
            int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
            StringJoiner items = new StringJoiner(",");
            for (String[] video : videos)
                if (video[0].equals(playlist) && max-- > 0)
                    items.add("{\"id\":" + quote(playlist + "." + video[1]) + ",\"snippet\":{\"publishedAt\":"
                            + quote(video[2]) + ",\"title\":" + quote(video[3]) + ",\"description\":" + quote(video[4])
                            + ",\"thumbnails\":{\"high\":{\"url\":" + quote("https://i.ytimg.com/vi/" + video[1] + "/hqdefault.jpg")
                            + "}},\"resourceId\":{\"kind\":\"youtube#video\",\"videoId\":" + quote(video[1]) + "}}}");
            // Sends no nextPageToken or pageInfo, unlike the real API, so a client only ever sees
            // one page.
            send(exchange, 200, "{\"items\":[" + items + "]}");
        });

        server.start();
        System.out.println("StubServer on http://localhost:" + port + "/");
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty())
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        return values;
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
