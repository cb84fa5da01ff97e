/*
 * Account returned by the auth endpoints; JSON student_id maps to studentId, and studentId and
 * phone may be null.
 */
package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

data class User(
    val id:        Int,
    val name:      String,
    val email:     String,
    val role:      String  = "student",
    @SerializedName("student_id")
    val studentId: String? = null,
    val phone:     String? = null,
)
