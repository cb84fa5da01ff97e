/*
 * Drives the home screen against the backend: each test signs in, takes a token through the API,
 * opens the app and waits on views while the backend moves the token. homeWithToken takes the
 * token before the app starts. tokenTakenOnHome takes it after home shows its empty state and then
 * reloads it. Tests then read the card, toasts, the vibrator shadow and the backend's token
 * status.
 */
package bd.edu.seu.qms.student.ui.home

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import bd.edu.seu.qms.student.AppTest
import bd.edu.seu.qms.student.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The home card, its live tracking and cancelling the token. */
class HomeTest : AppTest() {

    /**
     * The token exists before startApp, so the app opens with it already active; the returned id
     * lets a test check the backend afterwards.
     */
    private fun homeWithToken(departmentId: Int): Pair<androidx.appcompat.app.AppCompatActivity, Int> {
        val session = signIn()
        post("tokens", """{"department_id":$departmentId}""", session)
        val main = startApp()
        waitUntil { main.view<View>(R.id.cardActiveToken).visibility == View.VISIBLE }
        return main to backend.activeTokenId(STUDENT)
    }

    /** A token taken once home has loaded, so tracking starts with the WebSocket config at hand. */
    private fun tokenTakenOnHome(): Pair<androidx.appcompat.app.AppCompatActivity, HomeFragment> {
        val session = signIn()
        val main = startApp()
        // The empty layout shows home loaded with no token, so the token below is taken while home
        // is already on screen.
        waitUntil { main.view<View>(R.id.layoutEmpty).visibility == View.VISIBLE }
        settle()
        post("tokens", """{"department_id":1}""", session)
        val home = main.screen() as HomeFragment
        // The token came through the API and not through the screen, so home is told to load it
        // again before the card is awaited.
        home.viewModel.loadActiveToken()
        waitUntil { main.view<View>(R.id.cardActiveToken).visibility == View.VISIBLE }
        return main to home
    }

    private fun text(main: android.app.Activity, id: Int) = main.view<TextView>(id).text.toString()

    @Test
    fun `the card shows the active token`() {
        val (main, _) = homeWithToken(2)
        assertTrue(main.screen() is HomeFragment)
        assertTrue(text(main, R.id.tvGreeting).endsWith(", Ayesha"))
        waitUntil { text(main, R.id.tvTokenNumber) == "ACC-003" }
        assertEquals("Accounts Office", text(main, R.id.tvDepartmentName))
        assertEquals("3", text(main, R.id.tvPosition))
        // Position 3 pairs with 2 people ahead: the expected count is one less than the position.
        assertEquals("2", text(main, R.id.tvPeopleAhead))
        assertEquals("Waiting", text(main, R.id.tvStatusBadge))
        assertEquals(View.VISIBLE, main.view<View>(R.id.btnCancelToken).visibility)
    }

    @Test
    fun `a called token turns the card to Called with its counter, the alert and the toast`() {
        val (main, home) = tokenTakenOnHome()
        // Waiting until tracking uses the socket, then settling, makes the call below arrive as a
        // socket event rather than by polling.
        waitUntil { home.viewModel.usingWebSocket.value == true }
        settle()
        backend.callNext(1, 1)
        waitUntil { text(main, R.id.tvStatusBadge) == "Called!" }
        assertEquals("Head to Counter: Counter 1", text(main, R.id.tvCounterInfo))
        assertEquals("Your turn! Head to Counter 1", ShadowToast.getTextOfLatestToast())
        val vibrator = main.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertTrue(shadowOf(vibrator).isVibrating)
    }

    @Test
    fun `a token already called when the app opens gives the alert and the toast`() {
        post("tokens", """{"department_id":1}""", signIn())
        backend.callNext(1, 1)
        val main = startApp()
        waitUntil { text(main, R.id.tvStatusBadge) == "Called!" }
        assertEquals("Your turn! Head to Counter 1", ShadowToast.getTextOfLatestToast())
        // The alert may have fired while the activity was set up, so its vibration can be over.
        assertNotNull(shadowOf(main.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).pattern)
    }

    @Test
    fun `polling takes over when the socket fails`() {
        // The WebSocket server is down before tracking starts, so the wait below expects live
        // tracking without the socket.
        backend.stopWebSocket()
        val (main, home) = tokenTakenOnHome()
        waitUntil { home.viewModel.isLive.value == true && home.viewModel.usingWebSocket.value == false }
        settle()
        backend.callNext(1, 1)
        // Advancing the main looper clock by 30 seconds runs any poll scheduled in that span, so
        // the called status can arrive without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        waitUntil(2) { text(main, R.id.tvStatusBadge) == "Called!" }
    }

    @Test
    fun `cancelling empties the card`() {
        val (main, tokenId) = homeWithToken(1)
        main.view<View>(R.id.btnCancelToken).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { main.view<View>(R.id.layoutEmpty).visibility == View.VISIBLE }
        assertEquals("Token cancelled", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, main.view<View>(R.id.cardActiveToken).visibility)
        // The backend's status shows the cancel reached the server, not only the screen.
        assertEquals("cancelled", backend.tokenStatus(tokenId))
    }
}
