/*
 * Request body that sends department_id when a token is generated.
 */
package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

data class GenerateTokenRequest(
    @SerializedName("department_id") val departmentId: Int,
)
