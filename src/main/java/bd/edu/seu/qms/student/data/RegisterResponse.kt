/*
 * Reply to registration; every field is nullable, and expires_in maps to expiresIn.
 */
package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    val message   : String?  = null,
    val email     : String?  = null,
    @SerializedName("expires_in")
    val expiresIn : Int?     = null
)
