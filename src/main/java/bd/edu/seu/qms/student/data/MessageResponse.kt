package bd.edu.seu.qms.student.data

/** Body of calls that answer with a message alone. */
data class MessageResponse(
    val success: Boolean? = null,
    val message: String?  = null,
)
