/*
 * E-mail and password posted as JSON to auth/login.
 */
package bd.edu.seu.qms.student.data

data class LoginRequest(
    val email:    String,
    val password: String,
)
