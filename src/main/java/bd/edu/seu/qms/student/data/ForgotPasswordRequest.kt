/*
 * Body for auth/forgot-password, holding only the account's e-mail.
 */
package bd.edu.seu.qms.student.data

data class ForgotPasswordRequest(
    val email: String,
)
