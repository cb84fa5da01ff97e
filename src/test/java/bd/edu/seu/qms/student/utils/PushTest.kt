/*
 * Runs the messaging service built by Robolectric and checks both directions. A new FCM token is
 * sent to the backend for the signed-in account, and an incoming message becomes a posted
 * notification carrying its title and body.
 */
package bd.edu.seu.qms.student.utils

import android.app.Notification
import android.app.NotificationManager
import bd.edu.seu.qms.student.AppTest
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** FCM tokens reach the backend and pushes become notifications. */
class PushTest : AppTest() {

    private fun service() = Robolectric.buildService(SEUFirebaseMessagingService::class.java).create().get()

    @Test
    fun `a new token reaches the backend while signed in`() {
        signIn()
        service().onNewToken("device-token-2")
        waitUntil { backend.fcmToken(STUDENT) == "device-token-2" }
    }

    @Test
    fun `a message posts a notification with its title and body`() {
        service().onMessageReceived(RemoteMessage(emptyMap(), RemoteMessage.Notification("Your turn", "Head to Counter 1")))
        // single fails unless exactly one notification was posted; this test never signs in.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your turn", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Head to Counter 1", posted.extras.getString(Notification.EXTRA_TEXT))
    }
}
