/*
 * Body for auth/resend-code: the e-mail whose code should be resent.
 */
package bd.edu.seu.qms.student.data

data class ResendCodeRequest(
    val email: String,
)
