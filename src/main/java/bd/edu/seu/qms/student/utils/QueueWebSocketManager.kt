/*
 * Keeps a live link to a Pusher-protocol server so the app hears queue updates for one user, and
 * turns them into status callbacks. connect() builds the auth URL and client options, then opens
 * the socket. The first CONNECTED state subscribes to the user's private channel and binds the
 * token events. Each token event is parsed by handleTokenEvent into onStatusUpdate. The
 * isSubscribed flag is shared between the connection listener, the channel callbacks and
 * disconnect(), so subscribing does not repeat while the client reconnects.
 */
package bd.edu.seu.qms.student.utils

import android.util.Log
import bd.edu.seu.qms.student.data.WsConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.util.HttpAuthorizer

/**
 * onConnected and onError may each fire more than once per connect(), since onConnected runs on
 * every CONNECTED state and errors can come from setup, the connection or channel auth.
 */
class QueueWebSocketManager(
    private val tokenId: Int,
    private val userId: Int,
    private val jwtToken: String,
    private val wsConfig: WsConfig,
    private val baseUrl: String,
    private val onStatusUpdate: (
        status: String,
        position: Int,
        estimatedWait: Int?,
        counterName: String?
    ) -> Unit,
    private val onConnected: () -> Unit,
    private val onError: (String) -> Unit
) {
    companion object {
        private const val TAG = "SEU_WEBSOCKET"
    }

    /**
     * Set by connect() and cleared by disconnect(); while it is null, isConnected() returns false
     * and disconnect() only resets the flag.
     */
    private var pusher: Pusher? = null
    private val gson = Gson()

    // Track subscription state to prevent double-subscribe
    private var isSubscribed = false

    /**
     * Calling it again builds a fresh Pusher and overwrites the reference, so any earlier client
     * is not disconnected here.
     */
    fun connect() {
        try {
            val authUrl = baseUrl
                .trimEnd('/')
                .let { if (it.endsWith("/api")) it else "$it/api" }
                .trimEnd() + "/broadcasting/auth"

            Log.d(TAG, "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
            Log.d(TAG, "Connecting WebSocket")
            Log.d(TAG, "  Host    : ${wsConfig.host}")
            Log.d(TAG, "  Port    : ${wsConfig.port}")
            Log.d(TAG, "  Key     : ${wsConfig.appKey}")
            Log.d(TAG, "  Scheme  : ${wsConfig.scheme}")
            Log.d(TAG, "  AuthURL : $authUrl")
            Log.d(TAG, "  UserID  : $userId  TokenID: $tokenId")
            Log.d(TAG, "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")

            // Private channel subscriptions are authorised through this URL, and each request
            // carries the JWT as a bearer header.
            val authorizer = HttpAuthorizer(authUrl).apply {
                setHeaders(HashMap<String, String>().apply {
                    put("Authorization", "Bearer $jwtToken")
                    put("Accept", "application/json")
                })
            }

            val options = PusherOptions().apply {
                setHost(wsConfig.host)

                // Use TLS only for "https" or an empty scheme
                val useTLS = wsConfig.scheme == "https" ||
                        wsConfig.scheme.isEmpty()

                // Any scheme other than "https" or empty, such as "http" or "wss", takes this
                // branch's else path and uses a plain ws port.
                if (useTLS) {
                    setWssPort(wsConfig.port)
                    setUseTLS(true)
                    Log.d(TAG, "  TLS: YES — WSS port ${wsConfig.port}")
                } else {
                    setWsPort(wsConfig.port)
                    setUseTLS(false)
                    Log.d(TAG, "  TLS: NO — WS port ${wsConfig.port}")
                }

                setAuthorizer(authorizer)
            }

            pusher = Pusher(wsConfig.appKey, options)

            // The listener is registered for ConnectionState.ALL, so every state change reaches
            // the when below.
            pusher?.connect(object : ConnectionEventListener {
                override fun onConnectionStateChange(
                    change: ConnectionStateChange
                ) {
                    Log.d(TAG, "State: ${change.previousState} -> ${change.currentState}")
                    when (change.currentState) {
                        // onConnected fires on every CONNECTED state, including after a reconnect,
                        // but subscribing happens only while the flag is false.
                        ConnectionState.CONNECTED -> {
                            Log.d(TAG, "CONNECTED successfully")
                            onConnected()
                            // Only subscribe if not already subscribed
                            if (!isSubscribed) {
                                subscribeToChannels()
                            } else {
                                Log.d(TAG, "Already subscribed — skipping re-subscribe")
                            }
                        }
                        ConnectionState.DISCONNECTED -> {
                            Log.w(TAG, "DISCONNECTED")
                            isSubscribed = false   // reset on disconnect
                        }
                        ConnectionState.RECONNECTING -> {
                            Log.d(TAG, "RECONNECTING... keeping subscription state")
                            // DO NOT set isSubscribed = false here
                        }
                        ConnectionState.CONNECTING -> {
                            Log.d(TAG, "CONNECTING...")
                        }
                        else -> {
                            Log.d(TAG, "State: ${change.currentState}")
                        }
                    }
                }

                // Connection errors are passed to the caller with a fallback text when the library
                // gives no message.
                override fun onError(
                    message: String?,
                    code: String?,
                    e: Exception?
                ) {
                    Log.e(
                        TAG,
                        "Connection error: $message | code=$code | ${e?.message}"
                    )
                    onError(message ?: "Connection failed")
                }
            }, ConnectionState.ALL)

        } catch (e: Exception) {
            // Setup failures are reported through onError and not rethrown, so connect() never
            // throws to the caller.
            Log.e(TAG, "Setup failed: ${e.message}", e)
            onError(e.message ?: "Setup failed")
        }
    }

    /**
     * Called only from the CONNECTED branch; the flag becomes true only later, in
     * onSubscriptionSucceeded, or at once if the library says the channel already exists.
     */
    private fun subscribeToChannels() {
        try {
            val channelName = "private-user.$userId"
            Log.d(TAG, "Subscribing to: $channelName")

            // subscribePrivate sends the auth request, and success or failure comes back through
            // the callbacks below.
            val channel = pusher?.subscribePrivate(
                channelName,
                object : PrivateChannelEventListener {
                    override fun onEvent(event: PusherEvent) {
                        // Fallback for unbound events
                        Log.d(TAG, "onEvent (fallback): ${event.eventName} | ${event.data}")
                    }

                    override fun onSubscriptionSucceeded(channelName: String) {
                        Log.d(TAG, "Subscribed OK: $channelName")
                        isSubscribed = true
                    }

                    override fun onAuthenticationFailure(
                        message: String,
                        e: Exception
                    ) {
                        Log.e(TAG, "Auth FAILED: $message | ${e.message}")
                        // Clearing the flag lets the next CONNECTED state try the subscription
                        // again.
                        isSubscribed = false
                        onError("Channel auth failed: $message")
                    }
                }
            )

            // Bind all events
            channel?.bind(".token.called", onEvent { event ->
                Log.d(TAG, "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
                Log.d(TAG, "EVENT: .token.called")
                Log.d(TAG, "Data : ${event.data}")
                Log.d(TAG, "━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
                // "called" is only a default: a "status" field in the payload takes precedence.
                handleTokenEvent(event.data, "called")
            })

            channel?.bind(".token.completed", onEvent { event ->
                Log.d(TAG, "EVENT: .token.completed | ${event.data}")
                handleTokenEvent(event.data, "completed")
            })

            channel?.bind(".token.cancelled", onEvent { event ->
                Log.d(TAG, "EVENT: .token.cancelled | ${event.data}")
                handleTokenEvent(event.data, "cancelled")
            })

            channel?.bind(".token.missed", onEvent { event ->
                Log.d(TAG, "EVENT: .token.missed | ${event.data}")
                handleTokenEvent(event.data, "missed")
            })

            channel?.bind(".token.status", onEvent { event ->
                Log.d(TAG, "EVENT: .token.status | ${event.data}")
                // With no default, a .token.status payload that lacks "status" is dropped by
                // handleTokenEvent.
                handleTokenEvent(event.data, null)
            })

            // Notices are logged only and never reach onStatusUpdate.
            channel?.bind(".admin.notice", onEvent { event ->
                Log.d(TAG, "EVENT: .admin.notice | ${event.data}")
            })

            Log.d(TAG, "Bound events: .token.called, .token.completed, " +
                    ".token.cancelled, .token.missed, .token.status, .admin.notice")

        } catch (e: IllegalArgumentException) {
            // Thrown when the channel is already subscribed, e.g. on reconnect
            Log.d(TAG, "Already subscribed (reconnect) — OK")
            // The existing subscription is kept, so the next CONNECTED state skips subscribing.
            isSubscribed = true
        } catch (e: Exception) {
            Log.e(TAG, "Subscribe error: ${e.message}", e)
            onError("Subscribe failed")
        }
    }

    // A private channel takes only PrivateChannelEventListener bindings; a plain lambda is refused.
    private fun onEvent(handler: (PusherEvent) -> Unit) = object : PrivateChannelEventListener {
        // Only onEvent forwards; the subscription callbacks are empty because the listener passed
        // to subscribePrivate already handles them.
        override fun onEvent(event: PusherEvent) = handler(event)
        override fun onSubscriptionSucceeded(channelName: String) {}
        override fun onAuthenticationFailure(message: String, e: Exception) {}
    }

    /**
     * For example, data {"queue_position":3,"counter_name":""} with default "called" gives status
     * "called", position 3, wait null and counter null.
     */
    private fun handleTokenEvent(data: String?, defaultStatus: String?) {
        if (data == null) {
            Log.w(TAG, "Null event data")
            return
        }
        try {
            val json = gson.fromJson(data, JsonObject::class.java)

            // Payload status comes first, then the default; if both are missing, the event is
            // ignored.
            val status = json.get("status")?.asString
                ?: defaultStatus
                ?: run {
                    Log.w(TAG, "No status in payload and no default: $data")
                    // run is inline, so this return leaves handleTokenEvent and skips the
                    // callback.
                    return
                }

            // Either key name is accepted; if both are missing, position is 0.
            val position = json.get("position")?.asInt
                ?: json.get("queue_position")?.asInt
                ?: 0

            // Unlike position, this stays null when both keys are missing.
            val estimatedWait = json.get("estimated_wait")?.asInt
                ?: json.get("estimatedWait")?.asInt

            // An empty counter_label falls through to counter_name, and an empty value becomes
            // null.
            val counterName = json.get("counter_label")?.asString?.takeIf { it.isNotEmpty() }
                ?: json.get("counter_name")?.asString?.takeIf { it.isNotEmpty() }

            Log.d(TAG, "Parsed: status=$status pos=$position " +
                    "wait=$estimatedWait counter=$counterName")

            onStatusUpdate(status, position, estimatedWait, counterName)

        } catch (e: Exception) {
            // Bad JSON, a non-object payload or a non-numeric field ends here and is only logged,
            // with no callback.
            Log.e(TAG, "Parse error: ${e.message} | data=$data")
        }
    }

    /**
     * The flag is reset first, so a later connect() subscribes again on its first CONNECTED state.
     */
    fun disconnect() {
        try {
            Log.d(TAG, "Disconnecting...")
            isSubscribed = false
            pusher?.unsubscribe("private-user.$userId")
            pusher?.disconnect()
            // Clearing the reference makes isConnected() false and lets connect() build a new
            // client.
            pusher = null
            Log.d(TAG, "Disconnected cleanly")
        } catch (e: Exception) {
            Log.e(TAG, "Disconnect error: ${e.message}")
        }
    }

    fun isConnected(): Boolean {
        return pusher?.connection?.state ==
                ConnectionState.CONNECTED
    }
}
