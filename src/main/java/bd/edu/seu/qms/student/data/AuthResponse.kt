package bd.edu.seu.qms.student.data

/** Session token from login, Google sign-in or e-mail verification; the user may be omitted. */
data class AuthResponse(
    val token:   String,
    val user:    User?   = null,
    val message: String? = null,
)
