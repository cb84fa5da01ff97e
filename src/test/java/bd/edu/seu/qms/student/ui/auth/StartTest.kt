package bd.edu.seu.qms.student.ui.auth

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import bd.edu.seu.qms.student.AppTest
import bd.edu.seu.qms.student.ui.MainActivity
import bd.edu.seu.qms.student.utils.TokenManager
import java.util.Properties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The splash checks the version, then routes by the stored session. */
class StartTest : AppTest() {

    private var latestVersion = "1"
    private var minSupported = "1"

    override fun settings(settings: Properties) {
        settings["app.latest_version_code"] = latestVersion
        settings["app.min_supported_version"] = minSupported
    }

    private fun restartBackend() {
        backend.stop()
        startBackend()
    }

    private fun updateDialog(): AlertDialog {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun `force update can't be dismissed and shows again after download`() {
        latestVersion = "2"; minSupported = "2"
        restartBackend()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = updateDialog()
        assertFalse(shadowOf(dialog as Dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var opened: Intent? = null
        waitUntil { shadowOf(splash).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("https://downloads.example/seu-queue.apk", opened!!.dataString)
        val again = updateDialog()
        assertNotSame(dialog, again)
        assertTrue(again.isShowing)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun `optional update goes on with Later`() {
        latestVersion = "2"
        restartBackend()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(follow(splash) is AuthActivity)
    }

    @Test
    fun `no update routes by the stored session`() {
        assertTrue(startApp() is AuthActivity)
        signIn()
        assertTrue(startApp() is MainActivity)
        TokenManager(context).saveToken("revoked")
        assertTrue(startApp() is AuthActivity)
    }

    @Test
    fun `offline start goes on to sign-in`() {
        backend.stop()
        TokenManager(context).saveToken("stored")
        assertTrue(startApp() is AuthActivity)
    }
}
