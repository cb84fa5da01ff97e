/*
 * Carries a token's live queue state. Counter details may come as a nested object or as flat
 * counter_id, counter_name and counter_number fields, so both shapes are kept.
 */
package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

data class TokenStatusResponse(
    val status: String,
    val position: Int = 0,
    @SerializedName("estimated_wait")
    val estimatedWait: Int? = null,
    @SerializedName("formatted_wait")
    val formattedWait: String? = null,
    val counter: Counter? = null,
    @SerializedName("counter_id")
    val counterId: Int? = null,
    @SerializedName("counter_name")
    val counterName: String? = null,
    @SerializedName("counter_number")
    val counterNumber: String? = null,
    @SerializedName("called_at")
    val calledAt: String? = null,
    @SerializedName("missed_timeout")
    val missedTimeout: Int? = null
) {
    val queuePosition get() = position
    /**
     * Position 1 means no one is ahead, so it gives 0, and a position of 0 or below also gives 0.
     */
    val peopleAhead get() = if (position > 0) position - 1 else 0

    // Helper: display counter name from either nested object or flat field
    val displayCounterName: String?
        get() = counterName ?: counter?.name
}
