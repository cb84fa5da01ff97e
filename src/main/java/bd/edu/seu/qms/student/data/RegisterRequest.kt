/*
 * Carries sign-up fields as a request body, with passwordConfirmation sent under the key
 * password_confirmation.
 */
package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

/**
 * terms defaults to true, so callers omitting it still send acceptance.
 */
data class RegisterRequest(
    val name                 : String,
    val email                : String,
    val password             : String,
    @SerializedName("password_confirmation")
    val passwordConfirmation : String,
    val terms                : Boolean = true
)
