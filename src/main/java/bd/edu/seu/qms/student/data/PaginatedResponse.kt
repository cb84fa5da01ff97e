/*
 * Wraps one page of results: data holds items of type T, meta the paging counters.
 */
package bd.edu.seu.qms.student.data

data class PaginatedResponse<T>(
    val success  : Boolean? = null,
    val data     : List<T>  = emptyList(),
    val meta     : PaginationMeta? = null,
    val links    : Any? = null
)
