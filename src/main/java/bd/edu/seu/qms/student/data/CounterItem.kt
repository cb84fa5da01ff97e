/*
 * A counter as Gson reads it from JSON, with snake_case keys renamed; a missing is_open key leaves
 * isOpen false.
 */
package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

data class CounterItem(
    val id: Int,
    val name: String,
    @SerializedName("display_name") val displayName: String? = null,
    val status: String? = null,
    @SerializedName("is_open") val isOpen: Boolean = false,
    @SerializedName("now_serving") val nowServing: String? = null,
    val operator: CounterOperator? = null,
)
