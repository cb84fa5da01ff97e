/*
 * Reply to sending the FCM token; either field may be absent.
 */
package bd.edu.seu.qms.student.data

data class FcmResponse(
    val success: Boolean? = null,
    val message: String? = null,
)
