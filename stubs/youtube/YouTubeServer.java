// Stand-in for YouTube's servers (not reachable here): a small HTTP server on 127.0.0.1 answering the YouTube
// Data API v3 "search" (by q or channelId) and "playlistItems" (by playlistId) from the catalogue file
// (stubs/youtube/catalogue.json), in the API's response shape, and the Charts "browse" request from the
// file charts_<region>.json beside the catalogue, and the search-suggestion service ("complete/search": the
// catalogue titles that contain q, as JSONP for the callback named by "jsonp"). Start: YouTubeServer.main([port [catalogue]]).
package youtube;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YouTubeServer {
    private final HttpServer mServer;
    private final File mDir;
    private final JsonArray mVideos;
    private final JsonObject mPlaylists;

    public YouTubeServer(int port, File catalogue) throws IOException {
        JsonObject root = JsonParser.parseString(read(catalogue)).getAsJsonObject();
        mDir = catalogue.getAbsoluteFile().getParentFile();
        mVideos = root.getAsJsonArray("videos");
        mPlaylists = root.getAsJsonObject("playlists");
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/youtube/v3/search", e -> reply(e, 200, search(query(e))));
        mServer.createContext("/youtube/v3/playlistItems", this::playlistItems);
        mServer.createContext("/youtubei/v1/browse", this::browse);
        mServer.createContext("/complete/search", this::suggest);
        mServer.start();
    }

    /**
     * The server's root URL, e.g. http://127.0.0.1:8080/; the Data API is under youtube/v3/.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private JsonObject search(Map<String, String> query) {
        String q = query.getOrDefault("q", "").toLowerCase();
        String channelId = query.get("channelId");
        int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        JsonArray items = new JsonArray();
        for (JsonElement element : mVideos) {
            JsonObject video = element.getAsJsonObject();
            // Given channelId, q is ignored and only videos are returned, while the Data API
            // combines both filters and also returns channels and playlists unless type is set.
            boolean match = channelId != null ? channelId.equals(string(video, "channelId"))
                    : (string(video, "title") + " " + string(video, "channelTitle")).toLowerCase().contains(q);
            if (match && items.size() < max) {
                JsonObject id = new JsonObject();
                id.addProperty("kind", "youtube#video");
                id.addProperty("videoId", string(video, "id"));
                JsonObject item = new JsonObject();
                item.addProperty("kind", "youtube#searchResult");
                item.add("id", id);
                item.add("snippet", snippet(video));
                items.add(item);
            }
        }
        // No nextPageToken is sent and totalResults counts only this page, so a client never pages
        // further, unlike the Data API.
        return list("youtube#searchListResponse", items);
    }

    private void playlistItems(HttpExchange exchange) throws IOException {
        // No API key is checked and maxResults is ignored, so the whole playlist comes back in one
        // page, where the Data API pages five items by default.
        String playlistId = query(exchange).get("playlistId");
        JsonArray ids = playlistId == null ? null : mPlaylists.getAsJsonArray(playlistId);
        if (ids == null) {
            reply(exchange, 404, error(404, "playlistNotFound"));
            return;
        }
        JsonArray items = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject video = video(id.getAsString());
            JsonObject resourceId = new JsonObject();
            resourceId.addProperty("kind", "youtube#video");
            resourceId.addProperty("videoId", id.getAsString());
            JsonObject snippet = snippet(video);
            snippet.addProperty("playlistId", playlistId);
            snippet.addProperty("position", items.size());
            snippet.addProperty("videoOwnerChannelTitle", string(video, "channelTitle"));
            snippet.add("resourceId", resourceId);
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#playlistItem");
            item.add("snippet", snippet);
            items.add(item);
        }
        reply(exchange, 200, list("youtube#playlistItemListResponse", items));
    }

    /**
     * The charts of the region the request's chart_params_id ends with ("weekly:0:0:<region>"), or of
     * "global" when it names none.
     */
    private void browse(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher matcher = Pattern.compile("chart_params_id=weekly%3A0%3A0%3A(\\w+)").matcher(body);
        File charts = new File(mDir, "charts_" + (matcher.find() ? matcher.group(1) : "global") + ".json");
        if (charts.isFile()) {
            reply(exchange, 200, JsonParser.parseString(read(charts)));
        } else {
            reply(exchange, 404, error(404, "notFound"));
        }
    }

    private void suggest(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String q = query.getOrDefault("q", "");
        JsonArray suggestions = new JsonArray();
        for (JsonElement element : mVideos) {
            String title = string(element.getAsJsonObject(), "title");
            if (title.toLowerCase().contains(q.toLowerCase())) {
                JsonArray suggestion = new JsonArray();
                suggestion.add(title);
                suggestion.add(0);
                suggestions.add(suggestion);
            }
        }
        JsonArray reply = new JsonArray();
        reply.add(q);
        reply.add(suggestions);
        reply.add(new JsonObject());
        send(exchange, 200, "text/javascript", query.getOrDefault("jsonp", "callback") + "(" + reply + ")");
    }

    private JsonObject video(String id) {
        for (JsonElement element : mVideos) {
            if (id.equals(string(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonObject snippet(JsonObject video) {
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", string(video, "title"));
        snippet.addProperty("channelId", string(video, "channelId"));
        snippet.addProperty("channelTitle", string(video, "channelTitle"));
        if (video.has("thumbnail")) {
            JsonObject high = new JsonObject();
            high.addProperty("url", string(video, "thumbnail"));
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("high", high);
            snippet.add("thumbnails", thumbnails);
        }
        return snippet;
    }

    private static JsonObject list(String kind, JsonArray items) {
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", items.size());
        pageInfo.addProperty("resultsPerPage", items.size());
        JsonObject response = new JsonObject();
        response.addProperty("kind", kind);
        response.add("pageInfo", pageInfo);
        response.add("items", items);
        return response;
    }

    /**
     * The reason goes into message, without the errors array of domain and reason entries that the
     * Data API sends.
     */
    private static JsonObject error(int code, String reason) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", reason);
        JsonObject response = new JsonObject();
        response.add("error", error);
        return response;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json", body.toString());
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File catalogue = new File(args.length > 1 ? args[1] : "stubs/youtube/catalogue.json");
        System.out.println("YouTube stand-in at " + new YouTubeServer(port, catalogue).getUrl());
    }
}
