/*
 * Change-password body; current_password and password_confirmation are the JSON keys for the two
 * camelCase fields.
 */
package bd.edu.seu.qms.student.data

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("current_password")
    val currentPassword:      String,
    val password:             String,
    @SerializedName("password_confirmation")
    val passwordConfirmation: String,
)
