/* Stand-in for the app's HTTP API: a small in-memory server on 127.0.0.1 (JDK HttpServer + Gson).
   POST api/<path> -> registered Handler, answer wrapped as {code,msg,data}; GET files/<name> serves uploads;
   the current user comes from the login cookie COOKIE (its value is the user's token). */
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    public static final String COOKIE = "xqb_token";
    /** Code the client treats as "logged out" (MyApp.logout). */
    public static final int NOT_LOGGED_IN = 10002;
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Gson ENVELOPE = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public interface Handler { Object handle(Call c) throws ApiError; }

    /** An answer with code != 0; the client toasts msg (10002 logs it out). */
    public static class ApiError extends Exception {
        public final int code;
        public ApiError(int code, String msg) { super(msg); this.code = code; }
        public ApiError(String msg) { this(1, msg); }
    }

    /** ListResult<T> as the client reads it. */
    public static class ListResult {
        public String title;
        public List<?> data;
        public int current_page, last_page, per_page, total;
    }

    public final Store store;
    public final File filesDir;
    final Map<String, Handler> handlers = new HashMap<>();
    final Map<String, Handler> pages = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    /** The endpoint areas: each file registers its paths here. Add new areas to this list. */
    private void registerAreas() {
        AccountApi.register(this);
        PageApi.register(this);
        VideoApi.register(this);
        SocialApi.register(this);
        ActivityApi.register(this);
        MiscApi.register(this);
        PublishApi.register(this);
        CourseApi.register(this);
        MessageApi.register(this);
        UserApi.register(this);
    }

    public ApiServer() throws IOException {
        filesDir = Files.createTempDirectory("apistub-files").toFile();
        store = new Store(filesDir);
        registerAreas();
    }

    /** JSON endpoint at api/<path> (any method; the app POSTs). */
    public void on(String path, Handler h) { handlers.put(path, h); }

    /** HTML page at api/<path> (the WebView GETs it); the handler returns the HTML string. */
    public void page(String path, Handler h) { pages.put(path, h); }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening on " + s.root());
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "apistub"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The site root the app's ApiUrl.siteRoot should be set to. */
    public String root() { return "http://127.0.0.1:" + port() + "/"; }

    /** Absolute URL for a stored relative path ("files/x.png"); absolute ones pass through. */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        return root() + (path.startsWith("/") ? path.substring(1) : path);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) { serveFile(ex, path.substring(6)); return; }
            if (!path.startsWith("api/")) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
            path = path.substring(4);
            Call c = new Call(this, ex, path);
            Handler page = pages.get(path);
            if (page != null) {
                Object html;
                try {
                    synchronized (store) { html = page.handle(c); }
                } catch (ApiError e) {
                    html = "<p>" + Store.esc(e.getMessage()) + "</p>";
                }
                send(ex, 200, "text/html; charset=utf-8", PageApi.html(String.valueOf(html)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = handlers.get(path);
            JsonObject env = new JsonObject();
            try {
                if (h == null) throw new ApiError(404, "no such endpoint: " + path);
                Object data;
                synchronized (store) { data = h.handle(c); }
                env.addProperty("code", 0);
                env.addProperty("msg", "");
                env.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            } catch (ApiError e) {
                env.addProperty("code", e.code);
                env.addProperty("msg", e.getMessage());
                env.add("data", JsonNull.INSTANCE);
            }
            if (c.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", c.setCookie);
            send(ex, 200, "application/json; charset=utf-8", ENVELOPE.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = new File(filesDir, name);
        if (name.contains("/") || name.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(f.toPath());
        send(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** One request: its params (query + form or multipart body), uploaded files, cookie and paging. */
    public static class Call {
        public final ApiServer server;
        public final Store store;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        /** Uploaded parts by field name, each already stored: {id, file_path, file_name} (see Store.saveFile). */
        public final Map<String, JsonObject> files = new HashMap<>();
        String setCookie;
        private final String token;

        Call(ApiServer server, HttpExchange ex, String path) throws IOException {
            this.server = server;
            this.store = server.store;
            this.path = path;
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
                if (m.find()) parseMultipart(body, m.group(1));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
            String t = null;
            for (String h : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>()))
                for (String kv : h.split(";")) {
                    String[] p = kv.trim().split("=", 2);
                    if (p.length == 2 && p[0].equals(COOKIE)) t = p[1];
                }
            token = t;
        }

        public boolean has(String name) { String v = params.get(name); return v != null && !v.isEmpty(); }

        public String str(String name, String def) { return has(name) ? params.get(name) : def; }

        /** A required param; a missing one is an error answer. */
        public String req(String name) throws ApiError {
            if (!has(name)) throw new ApiError("缺少参数 " + name);
            return params.get(name);
        }

        public int num(String name, int def) throws ApiError { return (int) lng(name, def); }

        public long lng(String name, long def) throws ApiError {
            if (!has(name)) return def;
            try {
                return Long.parseLong(params.get(name).trim());
            } catch (NumberFormatException e) {
                throw new ApiError("参数错误 " + name);
            }
        }

        /** The logged-in user (visitors included), or the logout code. */
        public Store.User user() throws ApiError {
            Store.User u = userOrNull();
            if (u == null) throw new ApiError(NOT_LOGGED_IN, "请先登录");
            return u;
        }

        public Store.User userOrNull() { return store.byToken(token); }

        /** Points the login cookie at u (login, register, switch). */
        public void login(Store.User u) { setCookie = COOKIE + "=" + u.token + "; Path=/"; }

        public void logout() { setCookie = COOKIE + "=; Path=/; Max-Age=0"; }

        /** One page of items, from param current_page (1-based), per_page 10. */
        public ListResult page(List<?> items) throws ApiError { return page(items, "current_page"); }

        public ListResult page(List<?> items, String pageParam) throws ApiError {
            ListResult r = new ListResult();
            r.per_page = 10;
            r.total = items.size();
            r.last_page = Math.max(1, (r.total + r.per_page - 1) / r.per_page);
            r.current_page = Math.max(1, num(pageParam, 1));
            int from = Math.min(r.total, (r.current_page - 1) * r.per_page);
            r.data = new ArrayList<>(items.subList(from, Math.min(r.total, from + r.per_page)));
            return r;
        }

        private void parseForm(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                String[] p = kv.split("=", 2);
                params.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
            }
        }

        private void parseMultipart(byte[] body, String boundary) throws IOException {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
                start += 2;
                int next = indexOf(body, delim, start), headEnd = indexOf(body, blank, start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int from = headEnd + 4, to = Math.max(from, next - 2);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    byte[] data = java.util.Arrays.copyOfRange(body, from, to);
                    if (file.find()) files.put(name.group(1), store.saveFile(file.group(1), data));
                    else params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
