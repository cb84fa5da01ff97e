// Part of the backend stand-in for local runs and tests: a Pusher protocol 7 WebSocket server.
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/** Serves ws://127.0.0.1:{port}/app/{key}; private channels need the signature /api/broadcasting/auth gives. */
final class PusherServer extends WebSocketServer {
    private final String key, secret;
    private final CountDownLatch started = new CountDownLatch(1);
    private final AtomicInteger ids = new AtomicInteger(100);
    private volatile Exception startError;

    private record Conn(String socketId, Set<String> channels) {}

    PusherServer(int port, String key, String secret) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.key = key;
        this.secret = secret;
        setReuseAddr(true);
        setDaemon(true);
    }

    void startAndWait() throws Exception {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("WebSocket server did not start");
        if (startError != null) throw startError;
    }

    @Override
    public void onStart() { started.countDown(); }

    @Override
    public void onOpen(WebSocket ws, ClientHandshake handshake) {
        // Only the path is compared, so the protocol and client query parameters are ignored;
        // Pusher refuses an unsupported protocol version with error 4007.
        if (!("/app/" + key).equals(URI.create(handshake.getResourceDescriptor()).getPath())) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 4001);
            error.addProperty("message", "App key not in this cluster");
            ws.send(frame("pusher:error", null, error));
            ws.close(4001, "App key not found");
            return;
        }
        Conn c = new Conn(ids.incrementAndGet() + "." + ThreadLocalRandom.current().nextInt(100000, 1000000),
                ConcurrentHashMap.newKeySet());
        ws.setAttachment(c);
        JsonObject data = new JsonObject();
        data.addProperty("socket_id", c.socketId());
        data.addProperty("activity_timeout", 120);
        ws.send(frame("pusher:connection_established", null, data.toString()));
        System.out.println("[ws] connected " + c.socketId());
    }

    @Override
    public void onMessage(WebSocket ws, String message) {
        Conn c = ws.getAttachment();
        if (c == null) return;
        JsonObject m = JsonParser.parseString(message).getAsJsonObject();
        JsonElement d = m.get("data");
        JsonObject data = d == null || d.isJsonNull() ? new JsonObject()
                : d.isJsonPrimitive() ? JsonParser.parseString(d.getAsString()).getAsJsonObject() : d.getAsJsonObject();
        String channel = Store.str(data, "channel");
        switch (String.valueOf(Store.str(m, "event"))) {
            case "pusher:ping" -> ws.send(frame("pusher:pong", null, "{}"));
            case "pusher:subscribe" -> {
                // Only private- channels need a signature here, so a presence- channel subscribes
                // without auth or channel_data and gets no member list, whereas Pusher requires
                // both for presence channels.
                boolean ok = channel != null && (!channel.startsWith("private-")
                        || (key + ":" + sign(secret, c.socketId() + ":" + channel)).equals(Store.str(data, "auth")));
                if (ok) {
                    c.channels().add(channel);
                    ws.send(frame("pusher_internal:subscription_succeeded", channel, "{}"));
                } else {
                    JsonObject error = new JsonObject();
                    error.addProperty("type", "AuthError");
                    error.addProperty("error", "Invalid signature for " + channel);
                    error.addProperty("status", 401);
                    ws.send(frame("pusher:subscription_error", channel, error));
                }
                System.out.println("[ws] " + c.socketId() + " subscribe " + channel + (ok ? " ok" : " refused"));
            }
            case "pusher:unsubscribe" -> c.channels().remove(channel);
            // Client events (names starting client-) are dropped here; Pusher relays them to a
            // private or presence channel's other subscribers when the app allows them.
            default -> { }
        }
    }

    /** Sends an event to every connection subscribed to the channel; data goes as a JSON string. */
    void publish(String channel, String event, JsonObject data) {
        String f = frame(event, channel, data.toString());
        int n = 0;
        for (WebSocket ws : getConnections()) {
            Conn c = ws.getAttachment();
            if (c != null && c.channels().contains(channel) && ws.isOpen()) {
                ws.send(f);
                n++;
            }
        }
        System.out.println("[ws] " + event + " -> " + channel + " (" + n + " subscriber" + (n == 1 ? "" : "s") + ") " + data);
    }

    private static String frame(String event, String channel, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("event", event);
        if (channel != null) o.addProperty("channel", channel);
        if (data instanceof JsonElement e) o.add("data", e);
        else o.addProperty("data", (String) data);
        return o.toString();
    }

    static String sign(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onClose(WebSocket ws, int code, String reason, boolean remote) {
        Conn c = ws.getAttachment();
        if (c != null) System.out.println("[ws] closed " + c.socketId() + " (" + code + ")");
    }

    @Override
    public void onError(WebSocket ws, Exception e) {
        if (ws == null) {
            startError = e;
            started.countDown();
        } else {
            System.out.println("[ws] error: " + e);
        }
    }
}
