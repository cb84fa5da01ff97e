package bd.edu.seu.qms.student.data

/** The six-digit code e-mailed at registration. */
data class VerifyEmailRequest(
    val email: String,
    val otp:   String,
)
