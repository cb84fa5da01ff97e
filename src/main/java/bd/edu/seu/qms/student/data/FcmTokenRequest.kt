package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

/** Request body carrying the device's FCM token. */
data class FcmTokenRequest(
    @SerializedName("fcm_token") val fcmToken: String,
)
