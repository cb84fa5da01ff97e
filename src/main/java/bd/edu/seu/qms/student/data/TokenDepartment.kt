/*
 * Holds the id, name and code of the department that issues a token.
 */
package bd.edu.seu.qms.student.data

data class TokenDepartment(
    val id:   Int,
    val name: String,
    val code: String
)
