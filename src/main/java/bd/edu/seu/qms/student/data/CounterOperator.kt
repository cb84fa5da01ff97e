/*
 * The operator assigned to a counter, read from CounterItem.operator.
 */
package bd.edu.seu.qms.student.data

data class CounterOperator(
    val id: Int,
    val name: String,
)
