// Part of the backend stand-in for local runs and tests: the HTTP server, its routes and the Java API for tests.
package backendstub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in: REST API at {@link #baseUrl()}, Pusher WebSocket server at {@link #wsPort()},
 * and operator methods that move tokens as a counter would. Settings keys are listed in backend.properties.
 */
public final class BackendStub {
    private static final Pattern ID_ROUTE = Pattern.compile("(departments|tokens)/(\\d+)/(queue|status|cancel)");
    private static final Pattern OPERATOR_ROUTE =
            Pattern.compile("/operator/(departments|tokens)/(\\d+)/(call-next|walk-in|call|recall|serve|complete|miss)");

    private final Store store;
    private final PusherServer ws;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stub-http");
        t.setDaemon(true);
        return t;
    });
    private final String operatorKey;

    private BackendStub(Properties settings) throws Exception {
        store = new Store(settings);
        operatorKey = store.s("operator.key", "operator-secret");
        ws = new PusherServer(store.n("ws.port", 0), store.appKey(), store.s("pusher.app_secret", "seu-queue-secret"));
        ws.startAndWait();
        store.pusher = ws;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), store.n("http.port", 0)), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts both servers; ports 0 (the default) take any free port. */
    public static BackendStub start(Properties settings) throws Exception { return new BackendStub(settings); }

    /** Reads a backend.properties file; a relative seed.file is taken from that file's folder. */
    public static Properties loadSettings(Path file) throws IOException {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(file)) {
            p.load(r);
        }
        Path seed = Path.of(p.getProperty("seed.file", "seed.json").trim());
        if (!seed.isAbsolute()) p.setProperty("seed.file", file.toAbsolutePath().getParent().resolve(seed).toString());
        return p;
    }

    public String baseUrl() { return "http://127.0.0.1:" + httpPort() + "/api/"; }

    public int httpPort() { return http.getAddress().getPort(); }

    public int wsPort() { return ws.getPort(); }

    public String appKey() { return store.appKey(); }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ── Operator API for tests; each answers the token's id or throws IllegalStateException(message) ──

    /** Calls the first waiting token of the department to the counter (null = its first open counter). */
    public int callNext(int departmentId, Integer counterId) { return op(store.callNext(departmentId, counterId)); }

    public int call(int tokenId, Integer counterId) { return op(store.operate(tokenId, "called", counterId)); }

    public int recall(int tokenId) { return op(store.operate(tokenId, "recalled", null)); }

    public int serve(int tokenId) { return op(store.operate(tokenId, "serving", null)); }

    public int complete(int tokenId) { return op(store.operate(tokenId, "completed", null)); }

    public int miss(int tokenId) { return op(store.operate(tokenId, "missed", null)); }

    /** Queues a token for a walk-in visitor (no account), so others have people ahead. */
    public int walkIn(int departmentId) { return op(store.walkIn(departmentId)); }

    /** Id of the account's waiting/called/serving/recalled token, or null. */
    public Integer activeTokenId(String email) { return store.activeTokenId(email); }

    public String tokenStatus(int tokenId) { return store.tokenStatus(tokenId); }

    /** Last verification or reset code "mailed" to the address, or null. */
    public String lastCode(String email) { return store.lastCode(email); }

    /** The FCM token last registered for the account, or null. */
    public String fcmToken(String email) { return store.fcmToken(email); }

    public boolean pushEnabled(String email) { return store.pushEnabled(email); }

    /** Takes the WebSocket server down, as when the realtime server is unreachable. */
    public void stopWebSocket() throws InterruptedException { ws.stop(1000); }

    private static int op(Store.Reply r) {
        if (r.code() >= 300) throw new IllegalStateException(Store.str(r.body(), "message"));
        return r.body().getAsJsonObject("data").get("id").getAsInt();
    }

    // ── HTTP ──────────────────────────────────────────────────────────

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Store.Reply r;
        try {
            Map<String, String> query = new HashMap<>();
            JsonObject body = new JsonObject();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    body = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException ignored) { /* answered as missing fields */ }
            } else {
                Map<String, String> form = new HashMap<>();
                parseForm(text, form);
                form.forEach(body::addProperty);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            r = path.startsWith("/operator/")
                    ? operator(method, path, query, ex.getRequestHeaders().getFirst("X-Operator-Key"))
                    : path.startsWith("/api/") ? api(method, path.substring(5).replaceAll("/+$", ""), query, body, bearer)
                    : Store.reply(404, "Not found");
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = Store.reply(500, "Server error: " + e);
        }
        byte[] out = Store.GSON.toJson(r.body()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.code(), out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        System.out.println("[http] " + method + " " + path + " -> " + r.code());
    }

    private Store.Reply api(String method, String p, Map<String, String> query, JsonObject b, String bearer) {
        switch (method + " " + p) {
            case "POST auth/login": return store.login(b);
            case "POST auth/register": return store.register(b);
            case "POST auth/verify-email": return store.verifyEmail(b);
            case "POST auth/resend-code": return store.resendCode(b);
            case "POST auth/forgot-password": return store.forgotPassword(b);
            case "POST auth/reset-password": return store.resetPassword(b);
            case "GET auth/config": return store.authConfig();
            case "POST auth/google": return store.google(b);
            case "GET app/version-check": return store.versionCheck(number(query.get("current_version")));
            case "GET config/websocket": return wsConfig();
            case "POST broadcasting/auth": return store.broadcastAuth(store.session(bearer), b);
            default: break;
        }
        Store.User u = store.session(bearer);
        if (u == null) return Store.reply(401, "Unauthenticated.");
        switch (method + " " + p) {
            case "POST auth/logout": return store.logout(bearer);
            case "GET auth/me": return store.me(u);
            case "PUT auth/profile": return store.updateProfile(u, b);
            case "POST auth/change-password": return store.changePassword(u, b);
            case "GET departments": return store.departments();
            case "POST tokens": return store.generate(u, b);
            case "GET tokens/active": return store.activeToken(u);
            case "GET tokens/history": return store.history(u, number(query.get("page")));
            case "POST notifications/fcm-token": return store.fcmToken(u, b);
            case "POST notifications/toggle": return store.togglePush(u, b);
            default: break;
        }
        Matcher m = ID_ROUTE.matcher(p);
        if (m.matches()) {
            int id = Integer.parseInt(m.group(2));
            switch (method + " " + m.group(1) + "/" + m.group(3)) {
                case "GET departments/queue": return store.department(id);
                case "GET tokens/status": return store.status(u, id);
                case "POST tokens/cancel": return store.cancel(u, id);
                default: break;
            }
        }
        return Store.reply(404, "Not found");
    }

    private Store.Reply operator(String method, String path, Map<String, String> query, String key) {
        if (!operatorKey.equals(key)) return Store.reply(403, "Invalid operator key");
        if (method.equals("GET") && path.equals("/operator/codes")) {
            JsonObject o = new JsonObject();
            o.addProperty("email", query.get("email"));
            o.addProperty("code", query.get("email") == null ? null : store.lastCode(query.get("email")));
            return new Store.Reply(200, o);
        }
        Matcher m = OPERATOR_ROUTE.matcher(path);
        if (!method.equals("POST") || !m.matches()) return Store.reply(404, "Not found");
        int id = Integer.parseInt(m.group(2));
        Integer counter = query.get("counter") == null ? null : number(query.get("counter"));
        return switch (m.group(1) + " " + m.group(3)) {
            case "departments call-next" -> store.callNext(id, counter);
            case "departments walk-in" -> store.walkIn(id);
            case "tokens call" -> store.operate(id, "called", counter);
            case "tokens recall" -> store.operate(id, "recalled", null);
            case "tokens serve" -> store.operate(id, "serving", null);
            case "tokens complete" -> store.operate(id, "completed", null);
            case "tokens miss" -> store.operate(id, "missed", null);
            default -> Store.reply(404, "Not found");
        };
    }

    private Store.Reply wsConfig() {
        JsonObject o = new JsonObject();
        o.addProperty("host", "127.0.0.1");
        o.addProperty("port", wsPort());
        o.addProperty("key", store.appKey());
        o.addProperty("cluster", "mt1");
        o.addProperty("scheme", "http");
        return new Store.Reply(200, o);
    }

    private static int number(String s) {
        return s != null && s.trim().matches("\\d{1,9}") ? Integer.parseInt(s.trim()) : 0;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
