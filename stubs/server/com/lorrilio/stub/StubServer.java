// Stand-in for the app's two servers (main API .../api/v4/ and images API .../api/v2/), which can't be had.
// One small HTTP server (JDK com.sun.net.httpserver + Gson) serves every endpoint of network/ApiService on
// the data in stubs/server/data.json, keeps likes, download counts, requests and feedback in memory per
// instance, and serves the placeholder images and the small video of stubs/server/files/ under /files/.
// Tests: StubServer s = StubServer.start(0); System.setProperty("api.main.url", s.mainUrl()); ... s.stop();
// By hand: mvn -q -B test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.lorrilio.stub.StubServer [-Dexec.args=PORT]
package com.lorrilio.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** Page sizes the callers expect: video lists and search page by 30 (they test size % 30). */
    public static final int VIDEO_PAGE = 30;
    /** Liked lists page by 20 (callers test size % 20); statuses, DPs, quotes and memes use 20 too. */
    public static final int PAGE = 20;
    public static final int RELATED = 10;
    /** Like kinds: like-unlike-status, like-unlike-punjabi-dp, like-unlike-quote (other DPs and memes). */
    public static final String STATUS = "status", PUNJABI_DP = "punjabi-dp", QUOTE = "quote";
    public static final int MEMES_CATEGORY = 55;
    private static final String RES = "/stub-server/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final JsonObject data;
    private final Random random = new Random(7);
    private final Map<Integer, Integer> downloads = new HashMap<>();
    /** kind -> device id -> liked ids, most recent like last. */
    private final Map<String, Map<String, LinkedHashSet<Integer>>> likes = new HashMap<>();
    private final List<Map<String, String>> videoRequests = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    /** Video uploads kept by uploadVideo (name, email, title, language, cat_id, video = file name, video_size). */
    private final List<Map<String, String>> uploads = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();

    private StubServer(int port) throws IOException {
        try (InputStream in = resource("data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // Binds only the loopback address, so clients on other machines cannot connect; with port
        // 0 the system picks a free port, and the base URL below reads back the port actually
        // chosen.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/api/v4/", ex -> api(ex, true));
        http.createContext("/api/v2/", ex -> api(ex, false));
        http.createContext("/files/", this::file);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the port (0: a free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return base; }
    /** Base of the main API, for the system property api.main.url. */
    public String mainUrl() { return base + "api/v4/"; }
    /** Base of the images API, for the system property api.images.url. */
    public String imagesUrl() { return base + "api/v2/"; }
    public String fileUrl(String name) { return base + "files/" + name; }

    // ---- read accessors for tests ----
    /** Each API call as "v4/getVideos" or "v2/quotes", in order. */
    public synchronized List<String> calls() { return new ArrayList<>(calls); }
    /** requestVideo forms kept (name, email, title). */
    public synchronized List<Map<String, String>> videoRequests() { return new ArrayList<>(videoRequests); }
    /** feedback forms kept (name, email, message). */
    public synchronized List<Map<String, String>> feedback() { return new ArrayList<>(feedback); }
    /** Uploads kept by uploadVideo (name, email, title, language, cat_id, video = file name, video_size in bytes). */
    public synchronized List<Map<String, String>> uploads() { return new ArrayList<>(uploads); }
    /** Times updateDownloadCount was called for the video. */
    public synchronized int downloadCount(int videoId) { return downloads.getOrDefault(videoId, 0); }
    /** Ids the device likes, of kind STATUS, PUNJABI_DP or QUOTE, oldest like first. */
    public synchronized List<Integer> likedIds(String kind, String deviceId) {
        return new ArrayList<>(likeSet(kind, deviceId));
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server running (Ctrl-C stops it)");
        System.out.println("main API   (-Dapi.main.url):   " + s.mainUrl());
        System.out.println("images API (-Dapi.images.url): " + s.imagesUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ----
    private void api(HttpExchange ex, boolean main) throws IOException {
        String path = ex.getRequestURI().getPath();
        // The endpoint name is everything after the slash that follows the version: in
        // "/api/v4/getVideos" the search from index 5 finds the slash at 7, giving "getVideos".
        String name = path.substring(path.indexOf('/', 5) + 1);
        JsonObject answer;
        try {
            Map<String, String> form = form(ex);
            // Handlers run on pooled threads. Locking on this serializes every handler and the
            // test accessors, which share the likes, the download counts, the kept lists and the
            // seeded Random.
            synchronized (this) {
                calls.add((main ? "v4/" : "v2/") + name);
                answer = main ? handleMain(name, form) : handleImages(name, form);
            }
        } catch (RuntimeException e) {
            answer = result("error", "bad request: " + e);
        }
        // A handler returns null only for an unknown name, so that is the only case that answers
        // 404.
        int status = answer == null ? 404 : 200;
        if (answer == null) answer = result("error", "no such endpoint: " + path);
        send(ex, status, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), form);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        String type = str(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            multipart(body.toByteArray(), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), form);
        } else {
            parse(new String(body.toByteArray(), StandardCharsets.UTF_8), form);
        }
        return form;
    }

    /** A multipart/form-data body: text parts by name; a file part as its file name, and its size under name + "_size". */
    private static void multipart(byte[] body, String boundary, Map<String, String> into) {
        // ISO-8859-1 maps each byte to one char. The split therefore keeps file bytes intact, and
        // value.length() below is the file's size in bytes. Text parts are turned back into UTF-8.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) continue;
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (file.find()) {
                into.put(name.group(1), file.group(1));
                into.put(name.group(1) + "_size", String.valueOf(value.length()));
            } else {
                into.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parse(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = name.matches("[A-Za-z0-9._-]+") ? bytes(name) : null;
        if (bytes == null) {
            send(ex, 404, "text/plain", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        // Only a single range is honoured. For a 1000-byte file, "bytes=500-" runs to byte 999,
        // "bytes=-500" gives the last 500 bytes, and "bytes=1200-" or "bytes=5-3" gives 416. Any
        // other Range header gets the whole file with 200.
        if (range != null && range.matches("bytes=\\d*-\\d*") && !range.equals("bytes=-")) {
            String[] r = range.substring(6).split("-", -1);
            int from = r[0].isEmpty() ? Math.max(0, bytes.length - Integer.parseInt(r[1])) : Integer.parseInt(r[0]);
            int to = r[0].isEmpty() || r[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(r[1]), bytes.length - 1);
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(bytes, from, part, 0, part.length);
            send(ex, 206, type, part);
        } else {
            send(ex, 200, type, bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        // A length of -1 tells HttpServer there is no body. It is used for HEAD, whose
        // Content-Length is set by hand above, and for empty bodies such as the 416 answer.
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body);
        }
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream(RES + name);
        if (in == null) throw new IOException("missing test resource " + RES + name + " (stubs/server/" + name + ")");
        return in;
    }

    private static byte[] bytes(String name) throws IOException {
        if (StubServer.class.getResource(RES + "files/" + name) == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = resource("files/" + name)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- main API (/api/v4/) ----
    private JsonObject handleMain(String name, Map<String, String> f) {
        switch (name) {
            case "getVideos": {
                int cat = num(f.get("cat_id"));
                Set<Integer> loaded = ids(f.get("video_loaded_ids"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject v : items("videos"))
                    if ((cat == 0 || num(v, "category_id") == cat) && !loaded.contains(num(v, "id"))) list.add(v);
                sortVideos(list, f.get("sort_by"));
                return videos(list.subList(0, Math.min(VIDEO_PAGE, list.size())));
            }
            case "search": {
                String q = str(f.get("string")).trim().toLowerCase();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject v : items("videos"))
                    if (!q.isEmpty() && str(v, "title").toLowerCase().contains(q)) list.add(v);
                sortVideos(list, "latest");
                List<JsonObject> page = page(list, Math.max(1, num(f.get("page"))), VIDEO_PAGE);
                return page.isEmpty() ? result("fail", "No videos found") : videos(page);
            }
            case "getRelatedVideo": {
                int cat = num(f.get("cat_id")), id = num(f.get("video_id"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject v : items("videos"))
                    if (num(v, "category_id") == cat && num(v, "id") != id) list.add(v);
                sortVideos(list, "latest");
                return videos(list.subList(0, Math.min(RELATED, list.size())));
            }
            case "getCategories": {
                JsonArray out = new JsonArray();
                for (JsonObject c : items("videoCategories")) {
                    if (hidden(c)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", num(c, "id"));
                    o.addProperty("name", str(c, "name"));
                    o.addProperty("image_200", fileUrl(str(c, "image")));
                    o.addProperty("sort_by", str(c, "sort_by"));
                    out.add(o);
                }
                return success(out);
            }
            case "updateDownloadCount": {
                int id = num(f.get("video_id"));
                if (find("videos", id) == null) return result("error", "No such video");
                downloads.put(id, downloadCount(id) + 1);
                return result("success", "Download count updated");
            }
            case "requestVideo":
                return keep(videoRequests, f, "name", "email", "title");
            case "feedback":
                return keep(feedback, f, "name", "email", "message");
            case "uploadVideo": // multipart from the upload screen (UploadService): the form and the video file
                return keep(uploads, f, "name", "email", "title", "language", "cat_id", "video", "video_size");
            default:
                return null;
        }
    }

    private JsonObject keep(List<Map<String, String>> into, Map<String, String> f, String... fields) {
        Map<String, String> kept = new LinkedHashMap<>();
        for (String k : fields) {
            if (str(f.get(k)).trim().isEmpty()) return result("error", k + " is required");
            kept.put(k, f.get(k));
        }
        into.add(kept);
        return result("success", "Thank you");
    }

    private void sortVideos(List<JsonObject> list, String sortBy) {
        String s = str(sortBy).toLowerCase();
        Comparator<JsonObject> byId = Comparator.comparingInt(v -> num(v, "id"));
        Comparator<JsonObject> byDate = Comparator.<JsonObject, String>comparing(v -> str(v, "date")).thenComparing(byId);
        // The Random is seeded with 7 and shared, so after a start the "random" order repeats for
        // the same sequence of calls.
        if (s.equals("random")) Collections.shuffle(list, random);
        else if (s.equals("popular")) list.sort(Comparator.comparingInt(this::popularity).thenComparing(byId).reversed());
        else if (s.equals("oldest")) list.sort(byDate);
        else list.sort(byDate.reversed()); // "latest" and anything else
    }

    private int popularity(JsonObject v) {
        // Downloads counted since start are added to the stored views, so updateDownloadCount
        // raises both the sort rank and the views shown.
        return num(v, "views") + downloadCount(num(v, "id"));
    }

    private JsonObject videos(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject v : list) {
            int id = num(v, "id"), views = popularity(v);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("category_id", num(v, "category_id"));
            o.addProperty("title", str(v, "title"));
            o.addProperty("size", str(v, "size"));
            o.addProperty("duration", str(v, "duration"));
            o.addProperty("views", String.valueOf(views));
            // For example, 1234 views shows as "1.2K" and 999 shows as "999".
            o.addProperty("short_views", views >= 1000 ? String.format(java.util.Locale.ROOT, "%.1fK", views / 1000.0) : String.valueOf(views));
            o.addProperty("downloads", downloadCount(id));
            o.addProperty("date", str(v, "date"));
            o.addProperty("image_320", fileUrl(str(v, "image")));
            o.addProperty("video_url", fileUrl(str(v, "video")));
            out.add(o);
        }
        return success(out);
    }

    // ---- images API (/api/v2/) ----
    private JsonObject handleImages(String name, Map<String, String> f) {
        String device = str(f.get("device_id"));
        switch (name) {
            case "categories":
                return banners("quoteCategories");
            case "get-punjabi-dp-categories":
                return banners("punjabiDpCategories");
            case "get-status-languages": {
                JsonArray out = new JsonArray();
                for (JsonObject l : items("statusLanguages"))
                    if (!str(l, "key").equalsIgnoreCase(str(f.get("without")))) out.add(l);
                return success(out);
            }
            case "get-status-categories": {
                JsonArray out = new JsonArray();
                for (JsonObject c : items("statusCategories")) {
                    if (!str(c, "language").equalsIgnoreCase(str(f.get("language")))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("_id", num(c, "id"));
                    o.addProperty("name", str(c, "name"));
                    o.addProperty("url", fileUrl(str(c, "image")));
                    out.add(o);
                }
                return success(out);
            }
            case "get-status": {
                int cat = num(f.get("cat_id"));
                String lang = str(f.get("language"));
                Set<Integer> loaded = ids(f.get("status_ids"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject s : items("statuses"))
                    if ((cat == 0 || num(s, "cat_id") == cat) && !loaded.contains(num(s, "id"))
                            && (lang.isEmpty() || lang.equalsIgnoreCase(statusLanguage(s)))) list.add(s);
                newestFirst(list);
                return quotes(list.subList(0, Math.min(PAGE, list.size())), device);
            }
            case "get-liked-status": {
                String lang = str(f.get("language"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject s : liked(STATUS, device, "statuses"))
                    if (lang.isEmpty() || lang.equalsIgnoreCase(statusLanguage(s))) list.add(s);
                List<JsonObject> page = page(list, num(f.get("page")), PAGE);
                return page.isEmpty() ? result("fail", "No liked status") : quotes(page, device);
            }
            case "like-unlike-status":
                return like(STATUS, "statuses", f);
            case "get-punjabi-dp":
                return clips(unloaded("punjabiDps", num(f.get("cat_id")), ids(f.get("dp_ids"))), "punjabiDpCategories", PUNJABI_DP, device);
            case "get-liked-punjabi-dp": {
                List<JsonObject> page = page(liked(PUNJABI_DP, device, "punjabiDps"), num(f.get("page")), PAGE);
                return page.isEmpty() ? result("fail", "No liked DPs") : clips(page, "punjabiDpCategories", PUNJABI_DP, device);
            }
            case "like-unlike-punjabi-dp":
                return like(PUNJABI_DP, "punjabiDps", f);
            case "is-punjabi-dp-liked":
                return isLiked(PUNJABI_DP, f);
            case "quotes":
                return clips(unloaded("quotes", num(f.get("cat_id")), ids(f.get("quote_ids"))), "quoteCategories", QUOTE, device);
            case "liked-quotes": {
                String type = str(f.get("type"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject q : liked(QUOTE, device, "quotes")) {
                    boolean meme = num(q, "cat_id") == MEMES_CATEGORY;
                    // A type of "memes" keeps only category 55, a type of "dp" keeps every other
                    // category, and any other type keeps all items.
                    if (type.equalsIgnoreCase("memes") ? meme : !type.equalsIgnoreCase("dp") || !meme) list.add(q);
                }
                List<JsonObject> page = page(list, num(f.get("page")), PAGE);
                return page.isEmpty() ? result("fail", "No liked items") : clips(page, "quoteCategories", QUOTE, device);
            }
            case "like-unlike-quote":
                return like(QUOTE, "quotes", f);
            case "is-quote-liked":
                return isLiked(QUOTE, f);
            default:
                return null;
        }
    }

    private String statusLanguage(JsonObject status) {
        JsonObject c = find("statusCategories", num(status, "cat_id"));
        return c == null ? "" : str(c, "language");
    }

    private JsonObject banners(String key) {
        JsonArray out = new JsonArray();
        for (JsonObject c : items(key)) {
            if (hidden(c)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", num(c, "id"));
            o.addProperty("name", str(c, "name"));
            o.addProperty("url", fileUrl(str(c, "image")));
            out.add(o);
        }
        return success(out);
    }

    /** The next page (newest first) of the items in the category (0: all) that are not loaded yet. */
    private List<JsonObject> unloaded(String key, int cat, Set<Integer> loaded) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject i : items(key))
            if ((cat == 0 || num(i, "cat_id") == cat) && !loaded.contains(num(i, "id"))) list.add(i);
        newestFirst(list);
        return list.subList(0, Math.min(PAGE, list.size()));
    }

    private static void newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparingInt((JsonObject i) -> num(i, "id")).reversed());
    }

    private JsonObject quotes(List<JsonObject> list, String device) {
        JsonArray out = new JsonArray();
        for (JsonObject s : list) {
            JsonObject o = new JsonObject();
            o.addProperty("_id", num(s, "id"));
            o.addProperty("quote", str(s, "quote"));
            o.addProperty("flag", likeSet(STATUS, device).contains(num(s, "id")) ? 1 : 0);
            out.add(o);
        }
        return success(out);
    }

    private JsonObject clips(List<JsonObject> list, String categories, String kind, String device) {
        JsonArray out = new JsonArray();
        for (JsonObject i : list) {
            JsonObject c = find(categories, num(i, "cat_id"));
            JsonObject o = new JsonObject();
            o.addProperty("id", num(i, "id"));
            o.addProperty("category_id", num(i, "cat_id"));
            o.addProperty("category_name", c == null ? "" : str(c, "name"));
            o.addProperty("flag", likeSet(kind, device).contains(num(i, "id")) ? 1 : 0);
            o.addProperty("url", fileUrl(str(i, "image")));
            o.addProperty("thumbnail_url", fileUrl(str(i, "image")));
            o.addProperty("height", String.valueOf(num(i, "height")));
            o.addProperty("width", String.valueOf(num(i, "width")));
            o.addProperty("image_name", str(i, "image_name"));
            out.add(o);
        }
        return success(out);
    }

    // ---- likes: flag 1 likes, flag 0 unlikes (as every caller sends) ----
    private JsonObject like(String kind, String itemsKey, Map<String, String> f) {
        // Every like kind reads the item id from quote_id. Removing the id and then adding it
        // again moves a re-liked id to the end of the set, so liked lists show it first.
        int id = num(f.get("quote_id"));
        if (find(itemsKey, id) == null) return result("error", "No such item");
        Set<Integer> set = likeSet(kind, str(f.get("device_id")));
        set.remove(id);
        if (num(f.get("flag")) == 1) set.add(id);
        return result("success", num(f.get("flag")) == 1 ? "Liked" : "Unliked");
    }

    private JsonObject isLiked(String kind, Map<String, String> f) {
        JsonObject o = new JsonObject();
        o.addProperty("result", likeSet(kind, str(f.get("device_id"))).contains(num(f.get("quote_id"))));
        return o;
    }

    private Set<Integer> likeSet(String kind, String device) {
        return likes.computeIfAbsent(kind, k -> new HashMap<>()).computeIfAbsent(str(device), d -> new LinkedHashSet<>());
    }

    /** The device's liked items of the kind, most recently liked first. */
    private List<JsonObject> liked(String kind, String device, String itemsKey) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : likeSet(kind, device)) {
            JsonObject i = find(itemsKey, id);
            if (i != null) list.add(0, i);
        }
        return list;
    }

    // ---- helpers ----
    private List<JsonObject> items(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject find(String key, int id) {
        for (JsonObject i : items(key)) if (num(i, "id") == id) return i;
        return null;
    }

    private static boolean hidden(JsonObject c) {
        return c.has("hidden") && c.get("hidden").getAsBoolean();
    }

    /** Page n (from 1) of the list; an empty list past the end. */
    private static <T> List<T> page(List<T> list, int n, int size) {
        // Page numbers below 1 count as 1. With a size of 20, page 0 or 1 covers items 0 to 19,
        // and page 3 starts at item 40.
        int from = (Math.max(1, n) - 1) * size;
        return from >= list.size() ? Collections.<T>emptyList() : list.subList(from, Math.min(list.size(), from + size));
    }

    /** Ids joined by commas, as the callers send them (",7,9", duplicates, blanks). */
    private static Set<Integer> ids(String s) {
        Set<Integer> out = new LinkedHashSet<>();
        for (String p : str(s).split(",")) {
            try {
                if (!p.trim().isEmpty()) out.add(Integer.parseInt(p.trim()));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return out;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(str(s).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int num(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsInt() : 0;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static JsonObject success(JsonArray data) {
        JsonObject o = result("success", null);
        o.add("data", data);
        return o;
    }

    private static JsonObject result(String result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        if (message != null) o.addProperty("message", message);
        return o;
    }
}
