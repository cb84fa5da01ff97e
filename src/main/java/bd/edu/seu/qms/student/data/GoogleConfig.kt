package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

/** Google sign-in settings. */
data class GoogleConfig(
    val enabled: Boolean = false,
    @SerializedName("client_id") val clientId: String? = null,
    @SerializedName("allowed_domain") val allowedDomain: String? = null,
)
