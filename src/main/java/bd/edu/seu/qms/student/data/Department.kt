/*
 * A department with its hours, queue size and counter summary, read by Gson from snake_case keys;
 * the getters below work out their counts from that summary.
 */
package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

data class Department(
    val id: Int,
    val name: String,
    val code: String,
    val description: String? = null,
    val location: String? = null,
    @SerializedName("is_open") val isOpen: Boolean = false,
    @SerializedName("opens_at") val opensAt: String? = null,
    @SerializedName("closes_at") val closesAt: String? = null,
    @SerializedName("waiting_count") val waitingCount: Int = 0,
    @SerializedName("avg_service_time") val avgServiceTime: Int? = null,
    val counters: CountersBlock? = null,
) {
    /**
     * With no counters block this is 0, so effectivelyOpen is false whatever isOpen says.
     */
    val openCounters: Int get() = counters?.open ?: 0
    val totalCounters: Int get() = counters?.total ?: 0

    /** A department is effectively open when at least one counter is open. */
    val effectivelyOpen: Boolean get() = openCounters > 0
}
