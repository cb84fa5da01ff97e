/*
 * Checks the profile tab against the backend. profileTab signs in, keeps the session string and
 * opens the tab. Edit profile and change password open as tagged dialog fragments of the current
 * screen, which sheet waits for. Tests fill fields, save and wait until the tag is gone, then
 * check toasts and toast counts, the backend's push flag and the locally stored token.
 */
package bd.edu.seu.qms.student.ui.profile

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import bd.edu.seu.qms.student.AppTest
import bd.edu.seu.qms.student.R
import bd.edu.seu.qms.student.ui.auth.AuthActivity
import bd.edu.seu.qms.student.utils.TokenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Profile, edit, password, about, sign out and the push switch. */
class ProfileTest : AppTest() {

    /**
     * Set by profileTab so a test can act on the same session at the backend.
     */
    private lateinit var session: String

    private fun profileTab(): AppCompatActivity {
        session = signIn()
        val main = startApp()
        main.openTab(R.id.nav_profile)
        waitUntil { main.screen() is ProfileFragment }
        return main
    }

    private fun AppCompatActivity.text(id: Int) = view<TextView>(id).text.toString()

    private fun AppCompatActivity.sheet(tag: String): View {
        // The tag resolves only after the fragment transaction has run, and the view only after
        // creation, so both are awaited before requireView.
        waitUntil { (screen().childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return (screen().childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    private fun toastShown(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun `the profile shows the user with initials, and a refused session signs out`() {
        val main = profileTab()
        assertEquals("Ayesha Rahman", main.text(R.id.tvName))
        // Initials take the first letter of each name word, so a two-word name gives two letters.
        assertEquals("AR", main.text(R.id.tvAvatar))
        assertEquals(STUDENT, main.text(R.id.tvEmail))
        waitUntil { main.text(R.id.tvStudentId) == "2021-1-60-001" }
        // Ends the signed-in session at the backend; reopening the tab reloads the profile with
        // that session, and the test expects the refusal to lead to AuthActivity.
        post("auth/logout", "{}", session)
        main.openTab(R.id.nav_home)
        main.openTab(R.id.nav_profile)
        assertTrue(follow(main) is AuthActivity)
    }

    @Test
    fun `edit profile saves the new name`() {
        val main = profileTab()
        fun save(name: String) {
            main.view<View>(R.id.itemEditProfile).performClick()
            val sheet = main.sheet("EditProfile")
            // Checked on each opening, so the phone must come prefilled from the saved profile on
            // both saves.
            assertEquals("01711000000", sheet.findViewById<EditText>(R.id.etPhone).text.toString())
            sheet.findViewById<EditText>(R.id.etName).setText(name)
            sheet.findViewById<View>(R.id.btnSave).performClick()
            waitUntil { main.screen().childFragmentManager.findFragmentByTag("EditProfile") == null }
        }
        save("Ayesha Siddiqua")
        toastShown("Profile updated!")
        assertEquals("Ayesha Siddiqua", main.text(R.id.tvName))
        assertEquals("AS", main.text(R.id.tvAvatar))
        // Counting before the second save, then settling, lets the check below prove that save
        // showed exactly one toast.
        val shown = ShadowToast.shownToastCount()
        save("Ayesha Rahman")
        waitUntil { main.text(R.id.tvName) == "Ayesha Rahman" }
        settle()
        assertEquals(shown + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun `change password reports a wrong current password, then changes it`() {
        val main = profileTab()
        fun change(current: String) {
            main.view<View>(R.id.itemChangePassword).performClick()
            val sheet = main.sheet("ChangePassword")
            sheet.findViewById<EditText>(R.id.etCurrentPassword).setText(current)
            sheet.findViewById<EditText>(R.id.etNewPassword).setText("changed123")
            sheet.findViewById<EditText>(R.id.etConfirmPassword).setText("changed123")
            sheet.findViewById<View>(R.id.btnSave).performClick()
            waitUntil { main.screen().childFragmentManager.findFragmentByTag("ChangePassword") == null }
        }
        // The refused attempt still closes the sheet, as change waits for, and leaves the old
        // password in place for the next try.
        change("not-my-password")
        toastShown("Current password is incorrect")
        val shown = ShadowToast.shownToastCount()
        change(PASSWORD)
        toastShown("Password changed!")
        settle()
        assertEquals(shown + 1, ShadowToast.shownToastCount())
        // Signing in with the new password shows the backend stored the change.
        signIn(password = "changed123")
    }

    @Test
    fun `about opens and goes back`() {
        val main = profileTab()
        main.view<View>(R.id.itemAbout).performClick()
        waitUntil { main.screen() is AboutFragment }
        assertEquals("SEU Queue", main.text(R.id.tvAppName))
        assertEquals("Version 1.0.0", main.text(R.id.tvVersion))
        main.view<View>(R.id.btnBack).performClick()
        waitUntil { main.screen() is ProfileFragment }
    }

    @Test
    fun `sign out clears the session even offline`() {
        val main = profileTab()
        // With the backend stopped the server logout cannot succeed, yet the app must still reach
        // AuthActivity with no stored token.
        backend.stop()
        main.view<View>(R.id.btnSignOut).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(follow(main) is AuthActivity)
        assertNull(TokenManager(context).getToken())
    }

    @Test
    fun `the switch turns push off and on at the backend`() {
        val main = profileTab()
        // Setting isChecked in code fires the switch's change listener as a tap would; each wait
        // checks that the backend followed.
        main.view<CompoundButton>(R.id.switchNotifications).isChecked = false
        waitUntil { backend.pushEnabled(STUDENT) == false }
        main.view<CompoundButton>(R.id.switchNotifications).isChecked = true
        waitUntil { backend.pushEnabled(STUDENT) == true }
    }
}
