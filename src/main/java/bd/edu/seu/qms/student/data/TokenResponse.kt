/*
 * Models one token as the server returns it. Gson's SerializedName maps the snake_case JSON keys
 * onto these camelCase properties. The nested department is required, while the counter, number,
 * wait and timing fields may be absent.
 */
package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

// =====================================================
// DATA MODELS — tokens
// =====================================================

data class TokenResponse(
    val id:             Int,
    @SerializedName("number")
    val tokenNumber:    String?     = null,
    val status:         String,
    val position:       Int         = 0,
    @SerializedName("estimated_wait")
    val estimatedWait:  Int?        = null,
    @SerializedName("formatted_wait")
    val formattedWait:  String?     = null,
    val priority:       String?     = null,
    @SerializedName("miss_count")
    val missCount:      Int?        = null,
    @SerializedName("called_at")
    val calledAt:       String?     = null,
    @SerializedName("completed_at")
    val completedAt:    String?     = null,
    @SerializedName("created_at")
    val createdAt:      String,
    val department:     TokenDepartment,
    val counter:        Counter? = null
) {
    // UI-friendly computed aliases
    val queuePosition get() = position
    /**
     * Counts the tokens in front of this one. Position 4 gives 3, and a position of 0 or below
     * gives 0 rather than a negative count.
     */
    val peopleAhead   get() = if (position > 0) position - 1 else 0
}
