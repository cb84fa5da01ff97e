/*
 * Records one status change of a token, with its timestamp and an optional note.
 */
package bd.edu.seu.qms.student.data

data class TokenEvent(
    val status:    String,
    val timestamp: String,
    val note:      String? = null
)
