/*
 * Counter totals for a department, with an optional list of the counters.
 */
package bd.edu.seu.qms.student.data

data class CountersBlock(
    val total: Int = 0,
    val open: Int = 0,
    val closed: Int = 0,
    val list: List<CounterItem>? = null,
)
