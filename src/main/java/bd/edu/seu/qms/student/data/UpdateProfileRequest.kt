/*
 * Request body with the name and phone to save on a profile; the phone may be null.
 */
package bd.edu.seu.qms.student.data

data class UpdateProfileRequest(
    val name:  String,
    val phone: String?
)
