/*
 * Carries email, otp and the new password twice for a reset, with passwordConfirmation serialised
 * as password_confirmation.
 */
package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    val email                : String,
    val otp                  : String,
    val password             : String,
    @SerializedName("password_confirmation")
    val passwordConfirmation : String
)
