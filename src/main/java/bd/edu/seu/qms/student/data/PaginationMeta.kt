/*
 * Holds paging counters whose property names already match the snake_case JSON keys.
 */
package bd.edu.seu.qms.student.data

data class PaginationMeta(
    val current_page : Int = 1,
    val last_page    : Int = 1,
    val per_page     : Int = 20,
    val total        : Int = 0
)
