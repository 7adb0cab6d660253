// Stand-in for the servers the app talks to and that cannot be had here (the club backend with its feeds,
// web pages and appws scripts, the live-ticker sports API, the newsroom feed pages, the ad pages).
// It serves the files under stubs/server/www by URL path and does the work of the dynamic endpoints:
// login checks stubs/server/users.json, search filters the served news, upload stores the file,
// push subscription records its parameters. Runs in-process on a free localhost port.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class StandInServer {

    /** One request as the server saw it: its path and its query and form parameters. */
    public static class Hit {
        public final String path;
        public final Map<String, String> params;

        Hit(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    private static final int SEARCH_PAGE_SIZE = 2;

    private final File root;
    private final HttpServer server;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /**
     * Requests are appended on the server's thread while tests read them, so the list is
     * synchronized and hits(path) holds its lock while copying matches.
     */
    private final List<Hit> hits = Collections.synchronizedList(new ArrayList<Hit>());
    /**
     * This map is checked before any endpoint or file, so a body set with put wins even for the
     * appws paths, and it is always sent as JSON with status 200.
     */
    private final Map<String, String> replaced = new HashMap<>();
    public final File uploads;

    public StandInServer() throws IOException {
        root = new File("stubs/server");
        uploads = Files.createTempDirectory("uploads").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give the app's {@code dorvovex.server} setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves body at path instead of the file there, e.g. a match whose kick-off is computed by a test. */
    public void put(String path, String body) {
        replaced.put(path, body);
    }

    public List<Hit> hits(String path) {
        List<Hit> found = new ArrayList<>();
        synchronized (hits) {
            for (Hit hit : hits) {
                if (hit.path.equals(path)) {
                    found.add(hit);
                }
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        hits.add(new Hit(path, params));
        try {
            if (replaced.containsKey(path)) {
                send(exchange, 200, "application/json", replaced.get(path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            switch (path) {
                case "/appws/login.php":
                    send(exchange, 200, "application/json", login(params).toString().getBytes(StandardCharsets.UTF_8));
                    return;
                case "/appws/search.php":
                    send(exchange, 200, "application/json", search(params).toString().getBytes(StandardCharsets.UTF_8));
                    return;
                case "/appws/upload.php":
                    send(exchange, 200, "application/json", upload(type, body).getBytes(StandardCharsets.UTF_8));
                    return;
                case "/appws/pnsubscription.php":
                    // The reply is success without any check, and the parameters are kept only in
                    // hits for tests to inspect.
                    send(exchange, 200, "application/json", "{\"success\":true}".getBytes(StandardCharsets.UTF_8));
                    return;
                default:
                    serveFile(exchange, path);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        File file = new File(new File(root, "www"), URLDecoder.decode(path, "UTF-8"));
        if (file.isDirectory()) {
            file = new File(file, "index.html");
        }
        if (!file.getCanonicalPath().startsWith(new File(root, "www").getCanonicalPath()) || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".json") ? "application/json"
                : name.endsWith(".html") || name.endsWith(".php") || name.endsWith(".aspx") ? "text/html; charset=utf-8"
                : name.endsWith(".png") ? "image/png"
                : name.endsWith(".wav") ? "audio/wav"
                : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private JsonObject login(Map<String, String> params) throws IOException {
        JsonObject reply = new JsonObject();
        if ("true".equals(params.get("logout"))) {
            sessions.remove(params.get("sid"));
            reply.addProperty("success", true);
            return reply;
        }
        if (params.containsKey("sid") && !params.containsKey("username")) {
            JsonObject user = sessions.get(params.get("sid"));
            if (user != null) {
                reply = user.deepCopy();
                reply.addProperty("sessionid", params.get("sid"));
            }
            reply.addProperty("sid_ok", user != null);
            return reply;
        }
        JsonArray users = JsonParser.parseString(read("users.json")).getAsJsonArray();
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject().deepCopy();
            String email = user.get("email").getAsString();
            // The email match ignores case but the password must match exactly. The password is
            // removed from the copy only when the email matches, so neither the stored session nor
            // the reply carries it.
            if (email.equalsIgnoreCase(params.get("username"))
                    && user.remove("password").getAsString().equals(params.get("password"))) {
                String sid = UUID.randomUUID().toString();
                sessions.put(sid, user);
                reply = user.deepCopy();
                reply.addProperty("success", true);
                reply.addProperty("sessionid", sid);
                return reply;
            }
        }
        reply.addProperty("success", false);
        reply.addProperty("message", "E-Mail-Adresse oder Passwort ist falsch.");
        return reply;
    }

    private JsonObject search(Map<String, String> params) throws IOException {
        String query = params.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        String wanted = params.getOrDefault("type", "all");
        int page = Integer.parseInt(params.getOrDefault("page", "0"));
        JsonArray found = new JsonArray();
        for (String feed : new String[]{"appfeed/de_overview_all_000.json", "appfeed/de_overview_all_001.json"}) {
            File file = new File(new File(root, "www"), feed);
            if (!file.isFile()) {
                continue;
            }
            for (JsonElement element : JsonParser.parseString(read("www/" + feed)).getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject entry = element.getAsJsonObject();
                String text = (string(entry, "headline") + " " + string(entry, "subheadline")).toLowerCase(Locale.ROOT);
                // An empty query matches nothing, so the reply then has no results and a total of
                // 0.
                if (!query.isEmpty() && text.contains(query)
                        && ("all".equals(wanted) || wanted.equals(string(entry, "type")))) {
                    found.add(entry);
                }
            }
        }
        JsonArray slice = new JsonArray();
        // With two results per page and five matches, page 1 takes indexes 2 and 3, and nextPage
        // names page 2 because 4 < 5; page 2 takes only index 4, and nextPage is empty.
        for (int i = page * SEARCH_PAGE_SIZE; i < Math.min(found.size(), (page + 1) * SEARCH_PAGE_SIZE); i++) {
            slice.add(found.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("query", params.get("query"));
        reply.add("results", slice);
        reply.addProperty("total", String.valueOf(found.size()));
        reply.addProperty("nextPage", (page + 1) * SEARCH_PAGE_SIZE < found.size()
                ? "appws/search.php?query=" + java.net.URLEncoder.encode(query, "UTF-8") + "&type=" + wanted + "&page=" + (page + 1)
                : "");
        return reply;
    }

    private String upload(String type, byte[] body) throws IOException {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        // Latin-1 maps each byte to one char and back unchanged. The two chars dropped at the end
        // are the CRLF before the next boundary, and only the first part with a filename is
        // stored, under its bare name.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int nameAt = part.indexOf("filename=\"");
            int dataAt = part.indexOf("\r\n\r\n");
            if (nameAt < 0 || dataAt < 0) {
                continue;
            }
            String name = new File(part.substring(nameAt + 10, part.indexOf('"', nameAt + 10))).getName();
            byte[] data = part.substring(dataAt + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Files.write(new File(uploads, name).toPath(), data);
            return "{\"messsage\":\"Foto erhalten\",\"result\":true}";
        }
        return "{\"messsage\":\"Kein Foto\",\"result\":false}";
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(root, name).toPath()), StandardCharsets.UTF_8);
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
