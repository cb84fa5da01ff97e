// Part of the backend stand-in for local runs and tests: its state, held in memory, and the REST answers.
package backendstub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

final class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final List<String> ACTIVE = List.of("waiting", "called", "serving", "recalled");
    private static final List<String> ENDED = List.of("completed", "cancelled", "missed");
    /** Statuses a token may move to, each with the statuses it may come from. */
    private static final Map<String, List<String>> FROM = Map.of(
            "called", List.of("waiting"),
            "recalled", List.of("called", "missed"),
            "serving", List.of("called", "recalled"),
            "completed", List.of("serving"),
            "missed", List.of("called", "recalled"),
            "cancelled", List.of("waiting", "called", "recalled"));
    private static final int WALK_IN = 0;

    record Reply(int code, JsonObject body) {}

    record Otp(String code, Instant expires) {}

    static final class User {
        int id;
        String name, email, password, studentId, phone, fcmToken;
        boolean verified, pushEnabled = true;
    }

    static final class Operator {
        int id;
        String name;
    }

    static final class Ctr {
        int id;
        String name, displayName, status;
        Operator operator;
        transient String nowServing;

        boolean open() { return "open".equals(status); }
    }

    static final class Dept {
        int id, avgServiceTime, walkIns;
        String name, code, description, location, opensAt, closesAt;
        boolean isOpen;
        List<Ctr> counters = new ArrayList<>();
        transient int seq;
    }

    static final class Tok {
        int id, userId, deptId, missCount;
        String number, status;
        Ctr counter;
        Instant createdAt, calledAt, servedAt, endedAt;
        final JsonArray events = new JsonArray();
    }

    private final Properties settings;
    private final Map<String, User> users = new HashMap<>();      // by lower-case e-mail
    private final Map<String, User> sessions = new HashMap<>();   // bearer token → user
    private final Map<String, Otp> codes = new HashMap<>();       // "verify:" or "reset:" + e-mail
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<Integer, Dept> depts = new LinkedHashMap<>();
    private final Map<Integer, Tok> tokens = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1, nextTokenId = 1;
    PusherServer pusher;

    Store(Properties settings) throws IOException {
        this.settings = settings;
        Gson seedGson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        try (Reader r = Files.newBufferedReader(Path.of(s("seed.file", "stubs/backend/seed.json")))) {
            for (Dept d : seedGson.fromJson(JsonParser.parseReader(r).getAsJsonObject().get("departments"), Dept[].class)) {
                depts.put(d.id, d);
                for (int i = 0; i < d.walkIns; i++) newToken(d, WALK_IN);
            }
        }
        User u = newUser(s("student.name", "Test Student"), s("student.email", "student@seu.edu.bd"),
                s("student.password", "password123"));
        u.studentId = s("student.student_id", "2021-1-60-001");
        u.phone = s("student.phone", "01711000000");
        u.verified = true;
    }

    String s(String key, String def) { return settings.getProperty(key, def).trim(); }

    int n(String key, int def) { return Integer.parseInt(s(key, String.valueOf(def))); }

    // ── Accounts ──────────────────────────────────────────────────────

    synchronized User session(String bearer) { return bearer == null ? null : sessions.get(bearer); }

    synchronized Reply login(JsonObject b) {
        Check c = new Check(b);
        String email = c.email(), password = c.req("password");
        if (c.failure() != null) return c.failure();
        User u = users.get(email);
        if (u == null || u.password == null || !u.password.equals(password)) return reply(401, "Invalid credentials");
        if (!u.verified) return reply(403, "Please verify your email address before signing in.");
        return signIn(u, "Login successful");
    }

    synchronized Reply register(JsonObject b) {
        Check c = new Check(b);
        String name = c.req("name"), email = c.email();
        if (email != null && users.containsKey(email)) c.err("email", "The email has already been taken.");
        String password = c.newPassword();
        c.accepted("terms");
        if (c.failure() != null) return c.failure();
        newUser(name.trim(), email, password);
        JsonObject o = msg("Registration successful. Enter the 6-digit code sent to your email.");
        o.addProperty("email", email);
        o.addProperty("expires_in", mail("verify", email, "Verify your e-mail"));
        return new Reply(201, o);
    }

    synchronized Reply verifyEmail(JsonObject b) {
        Check c = new Check(b);
        String email = c.email(), otp = c.req("otp");
        if (c.failure() != null) return c.failure();
        User u = users.get(email);
        if (u == null || u.verified || !takeCode("verify", email, otp)) return reply(422, "Invalid or expired verification code.");
        u.verified = true;
        return signIn(u, "Email verified successfully");
    }

    synchronized Reply resendCode(JsonObject b) {
        Check c = new Check(b);
        String email = c.email();
        if (email != null && !users.containsKey(email)) c.err("email", "The selected email is invalid.");
        if (c.failure() != null) return c.failure();
        if (users.get(email).verified) return reply(422, "This email is already verified.");
        JsonObject o = msg("A new verification code has been sent to your email.");
        o.addProperty("expires_in", mail("verify", email, "Verify your e-mail"));
        return new Reply(200, o);
    }

    synchronized Reply forgotPassword(JsonObject b) {
        Check c = new Check(b);
        String email = c.email();
        if (c.failure() != null) return c.failure();
        if (users.containsKey(email)) mail("reset", email, "Reset your password");
        return reply(200, "If an account exists for this email, a reset code has been sent.");
    }

    synchronized Reply resetPassword(JsonObject b) {
        Check c = new Check(b);
        String email = c.email(), otp = c.req("otp"), password = c.newPassword();
        if (c.failure() != null) return c.failure();
        User u = users.get(email);
        if (u == null || !takeCode("reset", email, otp)) return reply(422, "Invalid or expired reset code.");
        u.password = password;
        u.verified = true;
        sessions.values().removeIf(x -> x == u);
        return reply(200, "Password reset successfully. You can now sign in.");
    }

    synchronized Reply logout(String bearer) {
        sessions.remove(bearer);
        return reply(200, "Logged out successfully");
    }

    synchronized Reply me(User u) { return data(200, userJson(u)); }

    synchronized Reply updateProfile(User u, JsonObject b) {
        Check c = new Check(b);
        String name = c.req("name"), phone = str(b, "phone");
        if (c.failure() != null) return c.failure();
        u.name = name.trim();
        u.phone = phone == null || phone.isBlank() ? null : phone.trim();
        JsonObject o = msg("Profile updated successfully");
        o.add("user", userJson(u));
        return new Reply(200, o);
    }

    synchronized Reply changePassword(User u, JsonObject b) {
        Check c = new Check(b);
        String current = c.req("current_password"), password = c.newPassword();
        if (c.failure() != null) return c.failure();
        if (!current.equals(u.password)) return reply(422, "Current password is incorrect");
        u.password = password;
        return reply(200, "Password changed successfully");
    }

    synchronized Reply authConfig() {
        JsonObject g = new JsonObject();
        String clientId = s("google.client_id", "");
        g.addProperty("enabled", Boolean.parseBoolean(s("google.enabled", "false")) && !clientId.isEmpty());
        g.addProperty("client_id", clientId);
        g.addProperty("allowed_domain", s("google.allowed_domain", "seu.edu.bd"));
        JsonObject o = new JsonObject();
        o.add("google", g);
        return new Reply(200, o);
    }

    /** Accepts the app's sign-in stand-in tokens: base64url(header).base64url(payload).stand-in */
    synchronized Reply google(JsonObject b) {
        Check c = new Check(b);
        String idToken = c.req("id_token");
        if (c.failure() != null) return c.failure();
        if (!authConfig().body().getAsJsonObject("google").get("enabled").getAsBoolean())
            return reply(403, "Google sign-in is not enabled");
        JsonObject p;
        try {
            String[] parts = idToken.split("\\.");
            p = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return reply(422, "Invalid Google token");
        }
        String email = String.valueOf(str(p, "email")).toLowerCase(Locale.ROOT), domain = s("google.allowed_domain", "seu.edu.bd");
        if (!"stand-in".equals(str(p, "iss")) || !s("google.client_id", "").equals(str(p, "aud")))
            return reply(422, "Invalid Google token");
        if (!email.endsWith("@" + domain.toLowerCase(Locale.ROOT))) return reply(403, "Only @" + domain + " accounts are allowed");
        if (!"true".equals(str(p, "email_verified"))) return reply(422, "Google account email is not verified");
        User u = users.get(email);
        if (u == null) u = newUser(str(p, "name") == null ? email.substring(0, email.indexOf('@')) : str(p, "name"), email, null);
        u.verified = true;
        return signIn(u, "Login successful");
    }

    synchronized Reply broadcastAuth(User u, JsonObject b) {
        String socketId = str(b, "socket_id"), channel = str(b, "channel_name");
        if (u == null || socketId == null || !("private-user." + u.id).equals(channel)) return reply(403, "Forbidden");
        JsonObject o = new JsonObject();
        o.addProperty("auth", appKey() + ":" + PusherServer.sign(s("pusher.app_secret", "seu-queue-secret"), socketId + ":" + channel));
        return new Reply(200, o);
    }

    String appKey() { return s("pusher.app_key", "seu-queue-key"); }

    synchronized Reply fcmToken(User u, JsonObject b) {
        Check c = new Check(b);
        String token = c.req("fcm_token");
        if (c.failure() != null) return c.failure();
        u.fcmToken = token;
        return ok("FCM token registered");
    }

    synchronized Reply togglePush(User u, JsonObject b) {
        Check c = new Check(b);
        String enabled = c.req("enabled");
        if (c.failure() != null) return c.failure();
        u.pushEnabled = List.of("true", "1").contains(enabled);
        return ok(u.pushEnabled ? "Push notifications enabled" : "Push notifications disabled");
    }

    Reply versionCheck(int current) {
        int latest = n("app.latest_version_code", 1), min = n("app.min_supported_version", 1);
        String type = current < min ? "force" : current < latest ? "optional" : null;
        JsonObject o = new JsonObject();
        o.addProperty("update_available", type != null);
        o.addProperty("update_required", type != null);
        o.addProperty("update_type", type);
        o.addProperty("title", s("app.update_title", "Update available"));
        o.addProperty("message", s("app.update_message", "A new version is available."));
        o.addProperty("version_name", s("app.version_name", "1.0.0"));
        o.addProperty("release_notes", s("app.release_notes", ""));
        o.addProperty("download_url", s("app.download_url", "https://downloads.example/seu-queue.apk"));
        return new Reply(200, o);
    }

    synchronized String lastCode(String email) { return lastCodes.get(email.toLowerCase(Locale.ROOT)); }

    synchronized String fcmToken(String email) { return users.get(email.toLowerCase(Locale.ROOT)).fcmToken; }

    synchronized boolean pushEnabled(String email) { return users.get(email.toLowerCase(Locale.ROOT)).pushEnabled; }

    private User newUser(String name, String email, String password) {
        User u = new User();
        u.id = nextUserId++;
        u.name = name;
        u.email = email.toLowerCase(Locale.ROOT);
        u.password = password;
        users.put(u.email, u);
        return u;
    }

    private Reply signIn(User u, String message) {
        String token = u.id + "|" + new BigInteger(160, random).toString(36);
        sessions.put(token, u);
        JsonObject o = msg(message);
        o.addProperty("token", token);
        o.add("user", userJson(u));
        return new Reply(200, o);
    }

    /** "Mails" a six-digit code by writing it to the log; answers its lifetime in seconds. */
    private int mail(String purpose, String email, String subject) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        int ttl = n("otp.expires_in", 600);
        codes.put(purpose + ":" + email, new Otp(code, Instant.now().plusSeconds(ttl)));
        lastCodes.put(email, code);
        System.out.println("[mail] to " + email + ": " + subject + " - code " + code + " (valid " + ttl + " s)");
        return ttl;
    }

    private boolean takeCode(String purpose, String email, String code) {
        Otp o = codes.get(purpose + ":" + email);
        if (o == null || !o.code().equals(code.trim()) || Instant.now().isAfter(o.expires())) return false;
        codes.remove(purpose + ":" + email);
        return true;
    }

    private static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        o.addProperty("role", "student");
        o.addProperty("student_id", u.studentId);
        o.addProperty("phone", u.phone);
        return o;
    }

    // ── Departments ───────────────────────────────────────────────────

    synchronized Reply departments() {
        JsonArray a = new JsonArray();
        depts.values().forEach(d -> a.add(deptJson(d)));
        return data(200, a);
    }

    synchronized Reply department(int id) {
        Dept d = depts.get(id);
        return d == null ? reply(404, "Department not found") : data(200, deptJson(d));
    }

    private JsonObject deptJson(Dept d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("name", d.name);
        o.addProperty("code", d.code);
        o.addProperty("description", d.description);
        o.addProperty("location", d.location);
        o.addProperty("is_open", d.isOpen);
        o.addProperty("opens_at", d.opensAt);
        o.addProperty("closes_at", d.closesAt);
        o.addProperty("waiting_count", waiting(d.id).size());
        o.addProperty("avg_service_time", d.avgServiceTime);
        JsonArray list = new JsonArray();
        for (Ctr c : d.counters) {
            JsonObject co = new JsonObject();
            co.addProperty("id", c.id);
            co.addProperty("name", c.name);
            co.addProperty("display_name", c.displayName);
            co.addProperty("status", c.status);
            co.addProperty("is_open", c.open());
            co.addProperty("now_serving", c.nowServing);
            JsonObject op = null;
            if (c.operator != null) {
                op = new JsonObject();
                op.addProperty("id", c.operator.id);
                op.addProperty("name", c.operator.name);
            }
            co.add("operator", op == null ? JsonNull.INSTANCE : op);
            list.add(co);
        }
        JsonObject counters = new JsonObject();
        counters.addProperty("total", d.counters.size());
        counters.addProperty("open", openCounters(d));
        counters.addProperty("closed", d.counters.size() - openCounters(d));
        counters.add("list", list);
        o.add("counters", counters);
        return o;
    }

    private static int openCounters(Dept d) { return (int) d.counters.stream().filter(Ctr::open).count(); }

    private List<Tok> waiting(int deptId) {
        return tokens.values().stream().filter(t -> t.deptId == deptId && "waiting".equals(t.status)).toList();
    }

    // ── Tokens ────────────────────────────────────────────────────────

    synchronized Reply generate(User u, JsonObject b) {
        Check c = new Check(b);
        String id = c.req("department_id");
        Dept d = id == null || !id.matches("\\d+") ? null : depts.get(Integer.parseInt(id));
        if (id != null && d == null) c.err("department_id", "The selected department id is invalid.");
        if (c.failure() != null) return c.failure();
        if (active(u.id) != null) return reply(422, "You already have an active token");
        if (!d.isOpen) return reply(422, d.name + " is closed right now");
        if (openCounters(d) == 0) return reply(422, "No counters are open in " + d.name + " right now");
        return data(201, tokenJson(newToken(d, u.id)));
    }

    synchronized Reply activeToken(User u) {
        Tok t = active(u.id);
        return data(200, t == null ? JsonNull.INSTANCE : tokenJson(t));
    }

    synchronized Reply status(User u, int id) {
        Tok t = tokens.get(id);
        if (t == null || t.userId != u.id) return reply(404, "Token not found");
        JsonObject o = new JsonObject();
        o.addProperty("status", t.status);
        o.addProperty("position", position(t));
        o.addProperty("estimated_wait", estimatedWait(t));
        o.addProperty("formatted_wait", formattedWait(t));
        o.add("counter", counterRef(t));
        o.addProperty("counter_id", t.counter == null ? null : t.counter.id);
        o.addProperty("counter_name", t.counter == null ? null : t.counter.name);
        o.addProperty("called_at", iso(t.calledAt));
        return data(200, o);
    }

    synchronized Reply cancel(User u, int id) {
        Tok t = tokens.get(id);
        if (t == null || t.userId != u.id) return reply(404, "Token not found");
        if (!FROM.get("cancelled").contains(t.status)) return reply(422, "A " + t.status + " token can no longer be cancelled");
        change(t, "cancelled");
        return ok("Token cancelled");
    }

    synchronized Reply history(User u, int page) {
        List<Tok> done = new ArrayList<>(tokens.values().stream().filter(t -> t.userId == u.id && ENDED.contains(t.status)).toList());
        done.sort((a, b) -> b.id - a.id);
        int per = 10, from = Math.min((Math.max(page, 1) - 1) * per, done.size());
        JsonArray a = new JsonArray();
        done.subList(from, Math.min(from + per, done.size())).forEach(t -> a.add(historyJson(t)));
        JsonObject meta = new JsonObject();
        meta.addProperty("current_page", Math.max(page, 1));
        meta.addProperty("last_page", Math.max(1, (done.size() + per - 1) / per));
        meta.addProperty("per_page", per);
        meta.addProperty("total", done.size());
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", a);
        o.add("meta", meta);
        o.add("links", JsonNull.INSTANCE);
        return new Reply(200, o);
    }

    // ── Operator ──────────────────────────────────────────────────────

    synchronized Reply callNext(int deptId, Integer counterId) {
        Dept d = depts.get(deptId);
        if (d == null) return reply(404, "Department not found");
        List<Tok> w = waiting(deptId);
        return w.isEmpty() ? reply(422, "No one is waiting in " + d.name) : operate(w.get(0).id, "called", counterId);
    }

    /** Moves a token to status {@code to}; a call goes to counterId, or the department's first open counter. */
    synchronized Reply operate(int tokenId, String to, Integer counterId) {
        Tok t = tokens.get(tokenId);
        if (t == null) return reply(404, "Token not found");
        if (!FROM.getOrDefault(to, List.of()).contains(t.status))
            return reply(422, "Token " + t.number + " cannot go from " + t.status + " to " + to);
        if ("called".equals(to)) {
            t.counter = depts.get(t.deptId).counters.stream()
                    .filter(c -> c.open() && (counterId == null || c.id == counterId)).findFirst().orElse(null);
            if (t.counter == null) return reply(422, "No such open counter in this department");
        }
        change(t, to);
        return data(200, tokenJson(t));
    }

    synchronized Reply walkIn(int deptId) {
        Dept d = depts.get(deptId);
        return d == null ? reply(404, "Department not found") : data(201, tokenJson(newToken(d, WALK_IN)));
    }

    synchronized Integer activeTokenId(String email) {
        User u = users.get(email.toLowerCase(Locale.ROOT));
        Tok t = u == null ? null : active(u.id);
        return t == null ? null : t.id;
    }

    synchronized String tokenStatus(int tokenId) {
        Tok t = tokens.get(tokenId);
        return t == null ? null : t.status;
    }

    private Tok newToken(Dept d, int userId) {
        Tok t = new Tok();
        t.id = nextTokenId++;
        t.userId = userId;
        t.deptId = d.id;
        t.number = String.format("%s-%03d", d.code, ++d.seq);
        t.status = "waiting";
        t.createdAt = Instant.now();
        event(t, "Token generated");
        tokens.put(t.id, t);
        return t;
    }

    private Tok active(int userId) {
        return tokens.values().stream().filter(t -> t.userId == userId && ACTIVE.contains(t.status)).reduce((a, b) -> b).orElse(null);
    }

    /** Every status change: timestamps, counter display, an event, and pushes to the owner and to those who moved up. */
    private void change(Tok t, String to) {
        boolean wasWaiting = "waiting".equals(t.status);
        Instant now = Instant.now();
        t.status = to;
        String at = t.counter == null ? "" : t.counter.name;
        String note = switch (to) {
            case "called" -> { t.calledAt = now; t.counter.nowServing = t.number; yield "Called to " + at; }
            case "recalled" -> { t.endedAt = null; t.counter.nowServing = t.number; yield "Recalled to " + at; }
            case "serving" -> { t.servedAt = now; yield "Being served at " + at; }
            case "completed" -> "Service completed";
            case "missed" -> { t.missCount++; yield "Missed the call at " + at; }
            default -> "Cancelled by student";
        };
        if (ENDED.contains(to)) {
            t.endedAt = now;
            if (t.counter != null && t.number.equals(t.counter.nowServing)) t.counter.nowServing = null;
        }
        event(t, note);
        push(t);
        if (wasWaiting) waiting(t.deptId).forEach(this::push);
    }

    private void push(Tok t) {
        if (pusher == null || t.userId == WALK_IN) return;
        JsonObject d = new JsonObject();   // no nulls: the app reads each present field with asString/asInt
        d.addProperty("token_id", t.id);
        d.addProperty("status", t.status);
        d.addProperty("position", position(t));
        d.addProperty("estimated_wait", estimatedWait(t));
        if (t.counter != null) d.addProperty("counter_name", t.counter.name);
        String event = switch (t.status) {
            case "called", "completed", "cancelled", "missed" -> ".token." + t.status;
            default -> ".token.status";
        };
        pusher.publish("private-user." + t.userId, event, d);
    }

    private void event(Tok t, String note) {
        JsonObject e = new JsonObject();
        e.addProperty("status", t.status);
        e.addProperty("timestamp", iso(Instant.now()));
        e.addProperty("note", note);
        t.events.add(e);
    }

    private int position(Tok t) {
        if (!"waiting".equals(t.status)) return 0;
        return (int) waiting(t.deptId).stream().filter(w -> w.id <= t.id).count();
    }

    private int estimatedWait(Tok t) {
        Dept d = depts.get(t.deptId);
        int p = position(t);
        return p <= 1 ? 0 : (p - 1) * d.avgServiceTime / Math.max(openCounters(d), 1);
    }

    private String formattedWait(Tok t) {
        if (!"waiting".equals(t.status)) return null;
        int s = estimatedWait(t);
        return s < 60 ? "<1 min" : "~" + s / 60 + "m";
    }

    private JsonObject tokenJson(Tok t) {
        Dept d = depts.get(t.deptId);
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("number", t.number);
        o.addProperty("status", t.status);
        o.addProperty("position", position(t));
        o.addProperty("estimated_wait", estimatedWait(t));
        o.addProperty("formatted_wait", formattedWait(t));
        o.addProperty("priority", "normal");
        o.addProperty("miss_count", t.missCount);
        o.addProperty("called_at", iso(t.calledAt));
        o.addProperty("completed_at", "completed".equals(t.status) ? iso(t.endedAt) : null);
        o.addProperty("created_at", iso(t.createdAt));
        o.add("department", deptRef(d));
        o.add("counter", counterRef(t));
        return o;
    }

    private JsonObject historyJson(Tok t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("number", t.number);
        o.addProperty("status", t.status);
        o.add("department", deptRef(depts.get(t.deptId)));
        o.add("counter", counterRef(t));
        o.addProperty("wait_duration", Duration.between(t.createdAt, t.calledAt != null ? t.calledAt : t.endedAt).toSeconds());
        o.addProperty("service_duration", t.servedAt != null && "completed".equals(t.status)
                ? Duration.between(t.servedAt, t.endedAt).toSeconds() : null);
        o.addProperty("created_at", iso(t.createdAt));
        o.addProperty("served_at", iso(t.servedAt));
        o.add("events", t.events.deepCopy());
        return o;
    }

    private static JsonObject deptRef(Dept d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("name", d.name);
        o.addProperty("code", d.code);
        return o;
    }

    private static JsonElement counterRef(Tok t) {
        if (t.counter == null) return JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        o.addProperty("id", t.counter.id);
        o.addProperty("name", t.counter.name);
        return o;
    }

    // ── Helpers ───────────────────────────────────────────────────────

    static String iso(Instant i) { return i == null ? null : ISO.format(i); }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject msg(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    static Reply reply(int code, String message) { return new Reply(code, msg(message)); }

    static Reply ok(String message) {
        JsonObject o = msg(message);
        o.addProperty("success", true);
        return new Reply(200, o);
    }

    static Reply data(int code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", data);
        return new Reply(code, o);
    }

    /** Laravel-style validation: 422 {message, errors:{field:[message]}}. */
    private static final class Check {
        final JsonObject b;
        final Map<String, String> errors = new LinkedHashMap<>();

        Check(JsonObject b) { this.b = b; }

        String req(String f) {
            String v = str(b, f);
            if (v != null && !v.isBlank()) return v;
            err(f, "The " + f.replace('_', ' ') + " field is required.");
            return null;
        }

        String email() {
            String v = req("email");
            if (v == null) return null;
            v = v.trim().toLowerCase(Locale.ROOT);
            if (!v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) err("email", "The email field must be a valid email address.");
            return v;
        }

        String newPassword() {
            String v = req("password");
            if (v != null && v.length() < 8) err("password", "The password field must be at least 8 characters.");
            else if (v != null && !v.equals(str(b, "password_confirmation")))
                err("password", "The password field confirmation does not match.");
            return v;
        }

        void accepted(String f) {
            if (!List.of("true", "1", "yes", "on").contains(String.valueOf(str(b, f))))
                err(f, "The " + f + " field must be accepted.");
        }

        /**
         * This stub keeps only the first message per field, so each errors array has one entry,
         * unlike Laravel, which lists every failing rule's message for a field unless the rules
         * bail.
         */
        void err(String f, String m) { errors.putIfAbsent(f, m); }

        Reply failure() {
            if (errors.isEmpty()) return null;
            JsonObject e = new JsonObject();
            errors.forEach((f, m) -> {
                JsonArray a = new JsonArray();
                a.add(m);
                e.add(f, a);
            });
            int more = errors.size() - 1;
            JsonObject o = msg(errors.values().iterator().next()
                    + (more > 0 ? " (and " + more + " more error" + (more > 1 ? "s)" : ")") : ""));
            o.add("errors", e);
            return new Reply(422, o);
        }
    }
}
