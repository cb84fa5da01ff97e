/*
 * Records one past queue token as parsed from JSON, with @SerializedName mapping snake_case keys
 * such as number and created_at onto camelCase properties.
 */
package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

/**
 * Only id, status, department and createdAt lack defaults; the other fields, including counter,
 * the durations and events, may be absent and then stay null.
 */
data class HistoryToken(
    val id                              : Int,
    @SerializedName("number")
    val tokenNumber                     : String? = null,
    val status                          : String,
    val department                      : TokenDepartment,
    val counter                         : Counter? = null,
    @SerializedName("wait_duration")
    val waitDuration                    : Int? = null,
    @SerializedName("service_duration")
    val serviceDuration                 : Int? = null,
    @SerializedName("created_at")
    val createdAt                       : String,
    @SerializedName("served_at")
    val servedAt                        : String? = null,
    val events                          : List<TokenEvent>? = null
)
