package bd.edu.seu.qms.student.data

/** Sign-in options the server offers. */
data class AuthConfig(
    val google: GoogleConfig = GoogleConfig(),
)
