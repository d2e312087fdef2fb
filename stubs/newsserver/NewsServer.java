/*
 * Stand-in for the app's web server, which is not to be had here: a small working replacement that
 * serves every endpoint the tasks call, from its own data in data.json beside this file and from
 * what it is sent. Run it alone with `java ... newsserver.NewsServer [port]`, or start it from a test.
 */
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewsServer {
    public static final String DATA_FILE = "stubs/newsserver/data.json";
    private static final Gson gson = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final JsonObject data;
    public final List<JsonObject> users = new CopyOnWriteArrayList<>();
    public final Map<Integer, Integer> likes = new ConcurrentHashMap<>();
    public final List<String[]> comments = new CopyOnWriteArrayList<>();
    public final List<String[]> feedback = new CopyOnWriteArrayList<>();
    public final Map<String, String> pushIds = new ConcurrentHashMap<>();
    public final Map<String, Boolean> notifications = new ConcurrentHashMap<>();

    public NewsServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/agrinews/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new NewsServer(port);
        System.out.println("News server on http://localhost:" + port + "/agrinews/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getRawPath().substring("/agrinews/".length()).split("/");
        for (int i = 0; i < path.length; i++) {
            path[i] = URLDecoder.decode(path[i], "UTF-8");
        }
        boolean post = exchange.getRequestMethod().equals("POST");
        Object reply;
        try {
            reply = post ? post(path, exchange) : get(path);
        } catch (RuntimeException e) {
            reply = null;
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object get(String[] path) {
        switch (path[0]) {
            case "countries":
                return data.get("countries");
            case "states":
                return listOrEmpty(data.getAsJsonObject("states").get(path[1]));
            case "cities":
                return listOrEmpty(data.getAsJsonObject("cities").get(path[1]));
            case "categories":
                return data.get("categories");
            case "news":
                return news(Integer.parseInt(path[1]), Integer.parseInt(path[2]),
                        Integer.parseInt(path[3]), Integer.parseInt(path[4]));
            case "newsdetail":
                int id = Integer.parseInt(path[1]);
                for (JsonElement item : data.getAsJsonArray("news")) {
                    if (item.getAsJsonObject().get("ID").getAsInt() == id) {
                        return published(item.getAsJsonObject());
                    }
                }
                return null;
            default:
                return null;
        }
    }

    private Object post(String[] path, HttpExchange exchange) throws IOException {
        switch (path[0]) {
            case "users":
                JsonObject user;
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    user = gson.fromJson(reader, JsonObject.class);
                }
                synchronized (users) {
                    user.addProperty("ID", users.size() + 1);
                    users.add(user);
                }
                JsonObject reply = new JsonObject();
                reply.add("ID", user.get("ID"));
                return reply;
            case "like":
                return likes.merge(Integer.parseInt(path[1]), 1, Integer::sum);
            case "comment":
                comments.add(new String[]{path[1], path[2], path[3]});
                return comments.size();
            case "feedback":
                feedback.add(new String[]{path[1], path[2], path[3]});
                return feedback.size();
            case "gcm":
                pushIds.put(path[1], path[2]);
                return path[1];
            case "notification":
                notifications.put(path[1], Boolean.parseBoolean(path[2]));
                return notifications.get(path[1]);
            default:
                return null;
        }
    }

    private static JsonElement listOrEmpty(JsonElement list) {
        return list == null ? new JsonArray() : list;
    }

    /**
     * Page `page` (from 1) of `size` of the category's news, newest first. The first page holds
     * only what is newer than maxId, the client's newest stored item; later pages go on through
     * the older news.
     */
    private List<JsonObject> news(int catId, int maxId, int page, int size) {
        List<JsonObject> newer = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("news")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("catID").getAsInt() == catId && (page > 1 || item.get("ID").getAsInt() > maxId)) {
                newer.add(published(item));
            }
        }
        newer.sort((a, b) -> b.get("ID").getAsInt() - a.get("ID").getAsInt());
        int from = Math.min(newer.size(), Math.max(0, (page - 1) * size));
        return newer.subList(from, Math.min(newer.size(), from + size));
    }

    /**
     * The item as the app reads it: its Date is hoursAgo hours before now.
     */
    private static JsonObject published(JsonObject item) {
        JsonObject copy = item.deepCopy();
        LocalDateTime date = LocalDateTime.now().minusHours(copy.remove("hoursAgo").getAsInt());
        copy.addProperty("Date", date.truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        return copy;
    }
}
