package bd.edu.seu.qms.student.ui.auth

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import bd.edu.seu.qms.student.AppTest
import bd.edu.seu.qms.student.R
import bd.edu.seu.qms.student.ui.MainActivity
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Properties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Sign in, Google sign-in, register and password reset from the app's start. */
class AuthTest : AppTest() {

    private var googleEnabled = "true"

    override fun settings(settings: Properties) {
        settings["google.enabled"] = googleEnabled
    }

    private fun AppCompatActivity.type(id: Int, text: String) = view<EditText>(id).setText(text)

    private fun AppCompatActivity.tap(id: Int) {
        view<View>(id).performClick()
    }

    private fun toastShown(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun `sign in shows the server's refusal, then opens the app and registers the FCM token`() {
        val auth = startApp()
        auth.type(R.id.etEmail, STUDENT)
        auth.type(R.id.etPassword, "wrong-password")
        auth.tap(R.id.btnSignIn)
        toastShown("Invalid credentials")
        auth.type(R.id.etPassword, PASSWORD)
        auth.tap(R.id.btnSignIn)
        assertTrue(follow(auth) is MainActivity)
        val deviceToken = FirebaseMessaging.getInstance().token.result
        waitUntil { backend.fcmToken(STUDENT) == deviceToken }
    }

    @Test
    fun `google sign-in is offered by the config and signs in a university account`() {
        val auth = startApp()
        waitUntil { auth.view<View>(R.id.btnGoogleSignIn).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, auth.view<View>(R.id.layoutGoogleDivider).visibility)
        System.setProperty("seu.google.account", "someone@gmail.com")
        auth.tap(R.id.btnGoogleSignIn)
        toastShown("Only @seu.edu.bd accounts are allowed")
        System.setProperty("seu.google.account", "tanvir.ahmed@seu.edu.bd")
        auth.tap(R.id.btnGoogleSignIn)
        assertTrue(follow(auth) is MainActivity)
        System.clearProperty("seu.google.account")
    }

    @Test
    fun `google sign-in is hidden when the config disables it`() {
        googleEnabled = "false"
        backend.stop()
        startBackend()
        val auth = startApp()
        waitUntil { auth.screen(R.id.nav_host_auth) is LoginFragment }
        settle()
        assertEquals(View.GONE, auth.view<View>(R.id.btnGoogleSignIn).visibility)
        assertEquals(View.GONE, auth.view<View>(R.id.layoutGoogleDivider).visibility)
    }

    @Test
    fun `register, a wrong code, verify and sign in now`() {
        val email = "rafi@seu.edu.bd"
        val auth = startApp()
        auth.tap(R.id.tvRegister)
        waitUntil { auth.screen(R.id.nav_host_auth) is RegisterFragment }
        auth.type(R.id.etName, "Rafi Islam")
        auth.type(R.id.etEmail, email)
        auth.type(R.id.etPassword, "secret123")
        auth.type(R.id.etConfirmPassword, "secret123")
        auth.tap(R.id.cbTerms)
        auth.tap(R.id.btnSendCode)
        waitUntil { auth.view<View>(R.id.step2Layout).visibility == View.VISIBLE }
        assertTrue(auth.view<TextView>(R.id.tvEmailSent).text.contains(email))
        val otps = listOf(R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5, R.id.otp6)
        otps.forEach { auth.type(it, "0") }
        auth.tap(R.id.btnVerify)
        toastShown("Invalid or expired verification code.")
        backend.lastCode(email).forEachIndexed { i, digit -> auth.type(otps[i], digit.toString()) }
        auth.tap(R.id.btnVerify)
        waitUntil { auth.view<View>(R.id.step3Layout).visibility == View.VISIBLE }
        auth.tap(R.id.btnSignInNow)
        assertTrue(follow(auth) is MainActivity)
    }

    @Test
    fun `forgot and reset the password, then sign in with the new one`() {
        val auth = startApp()
        auth.tap(R.id.tvForgotPassword)
        waitUntil { auth.screen(R.id.nav_host_auth) is ForgotPasswordFragment }
        auth.type(R.id.etEmail, STUDENT)
        auth.tap(R.id.btnSendLink)
        waitUntil { auth.screen(R.id.nav_host_auth) is ResetPasswordFragment }
        auth.type(R.id.etToken, backend.lastCode(STUDENT))
        auth.type(R.id.etNewPassword, "newpass123")
        auth.type(R.id.etConfirmPassword, "newpass123")
        auth.tap(R.id.btnResetPassword)
        waitUntil { auth.screen(R.id.nav_host_auth) is LoginFragment }
        signIn(password = "newpass123")
    }
}
