package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

/** Google sign-in request body. */
data class GoogleLoginRequest(
    @SerializedName("id_token") val idToken: String,
)
