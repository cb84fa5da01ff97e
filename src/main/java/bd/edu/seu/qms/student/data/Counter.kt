package bd.edu.seu.qms.student.data

/** Counter a token is assigned to. */
data class Counter(
    val id:   Int,
    val name: String,
)
