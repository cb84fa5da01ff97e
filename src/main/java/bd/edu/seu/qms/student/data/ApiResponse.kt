package bd.edu.seu.qms.student.data

/** Envelope the server wraps single results and lists in; data is null when there is none. */
data class ApiResponse<T>(
    val success: Boolean? = null,
    val message: String?  = null,
    val data:    T?       = null,
)
