package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

/** The server answers a profile update with the user nested, or with its fields at the top. */
data class UpdateProfileResponse(
    val message:   String? = null,
    val user:      User?   = null,
    val id:        Int?    = null,
    val name:      String? = null,
    val email:     String? = null,
    @SerializedName("student_id")
    val studentId: String? = null,
    val phone:     String? = null,
)
