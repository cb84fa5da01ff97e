package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

/** Pusher-protocol WebSocket server the app listens to for live token updates. */
data class WsConfig(
    val host:    String,
    val port:    Int,
    @SerializedName("key")
    val appKey:  String,
    val cluster: String = "mt1",
    val scheme:  String = "https",
)
