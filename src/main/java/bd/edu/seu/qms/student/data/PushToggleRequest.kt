/*
 * Request body with a single enabled flag for switching push on or off.
 */
package bd.edu.seu.qms.student.data

data class PushToggleRequest(val enabled: Boolean)
