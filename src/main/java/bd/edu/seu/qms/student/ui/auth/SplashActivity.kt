package bd.edu.seu.qms.student.ui.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import bd.edu.seu.qms.student.R
import bd.edu.seu.qms.student.data.VersionCheckResponse
import bd.edu.seu.qms.student.ui.MainActivity
import bd.edu.seu.qms.student.utils.NetworkResult
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * SplashActivity — Entry point for the app.
 *
 * Checks for app updates before navigating:
 *   1. Splash screen displays (1.5s)
 *   2. Version check API is called → NetworkResult<VersionCheckResponse>
 *   3. If force update → show non-dismissable dialog, block navigation
 *   4. If optional update → show dismissable dialog, but still allow proceeding
 *   5. If no update → validate session token and navigate
 *   6. If version check fails → proceed anyway
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    private val viewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        lifecycleScope.launch {
            // Minimum display time (1.5 seconds)
            delay(1500)

            // Check for app updates before proceeding
            checkVersionThenProceed()
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Version Check
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Calls the version check API via ViewModel.
     * Observes NetworkResult<VersionCheckResponse>:
     *   - Success → evaluate updateRequired + updateType
     *   - Error → log and proceed (don't block app if version check fails)
     *   - NoInternet → log and proceed
     */
    private fun checkVersionThenProceed() {
        viewModel.checkVersion(1)

        // The observer is registered with this activity as owner, so it stops on destroy. The call
        // to checkVersion comes first, so a result posted quickly is still delivered when
        // observing starts.
        viewModel.versionCheckResult.observe(this) { result ->
            when (result) {
                // ── VERSION CHECK SUCCEEDED ──
                is NetworkResult.Success -> {
                    val versionInfo = result.data
                    if (versionInfo.updateRequired) {
                        // updateType is compared as an exact, case-sensitive string; any other
                        // value, or null, is treated like no update and goes straight to the
                        // session check.
                        when (versionInfo.updateType) {
                            "force"    -> showForceUpdateDialog(versionInfo)
                            "optional" -> showOptionalUpdateDialog(versionInfo) {
                                // User dismissed optional update → proceed normally
                                checkSessionAndNavigate()
                            }
                            else       -> checkSessionAndNavigate()
                        }
                    } else {
                        // No update required → proceed to app
                        checkSessionAndNavigate()
                    }
                }

                // ── VERSION CHECK FAILED ──
                // Don't block the user — proceed to session check.
                is NetworkResult.Error -> {
                    Log.w("VersionCheck", "Version check failed: ${result.message}")
                    checkSessionAndNavigate()
                }

                is NetworkResult.NoInternet -> {
                    Log.w("VersionCheck", "No internet for version check")
                    checkSessionAndNavigate()
                }

                // Any other state → proceed to session check
                else -> checkSessionAndNavigate()
            }
        }
    }

    /**
     * Check if a valid session token exists, then navigate accordingly.
     * Called after version check passes (or if version check fails).
     */
    private fun checkSessionAndNavigate() {
        if (viewModel.hasStoredToken()) {
            viewModel.validateToken()
            // Navigation happens on the first result that is delivered. Any state other than
            // Success, including an intermediate one the ViewModel may post first, sends the user
            // to AuthActivity.
            viewModel.meResult.observe(this) { result ->
                if (result is NetworkResult.Success) {
                    navigateToMain()
                } else {
                    // Token expired or invalid → go to login
                    navigateToAuth()
                }
            }
        } else {
            navigateToAuth()
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Update Dialogs
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * FORCE UPDATE DIALOG:
     * - Not cancelable (no back button, no tap outside)
     * - Only "Download" button — user CANNOT dismiss and enter the app
     * - After tapping download, the dialog is shown again
     */
    private fun showForceUpdateDialog(info: VersionCheckResponse) {
        val dialog = AlertDialog.Builder(this)
            .setTitle(info.title ?: "Update Required")
            .setMessage(buildUpdateMessage(info))
            .setCancelable(false)
            .setPositiveButton("Download Now") { _, _ ->
                openDownloadUrl(info.downloadUrl)
                // After opening download, re-show the dialog if user comes back
                showForceUpdateDialog(info)
            }
            .create()

        // The dialog must be shown before getButton, since AlertDialog creates its buttons only on
        // show; before that getButton returns null and the safe call would skip the colour.
        dialog.show()

        // Style the button
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
            getColor(R.color.primary)
        )
    }

    /**
     * OPTIONAL UPDATE DIALOG:
     * - Cancelable (back button dismisses)
     * - "Update Now" button opens download URL
     * - "Later" button dismisses and continues to session check
     */
    private fun showOptionalUpdateDialog(
        info: VersionCheckResponse,
        onDismiss: () -> Unit
    ) {
        val dialog = AlertDialog.Builder(this)
            .setTitle(info.title ?: "Update Available")
            .setMessage(buildUpdateMessage(info))
            .setCancelable(true)
            .setPositiveButton("Update Now") { _, _ ->
                openDownloadUrl(info.downloadUrl)
                // Proceed to app as well
                onDismiss()
            }
            .setNegativeButton("Later") { dialog, _ ->
                dialog.dismiss()
                // User chose to skip — proceed to app
                onDismiss()
            }
            // Dismissed with back button or outside tap — proceed to app
            .setOnCancelListener { onDismiss() }
            .create()

        dialog.show()

        // Style buttons
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
            getColor(R.color.primary)
        )
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
            getColor(R.color.muted)
        )
    }

    /**
     * Build a readable update message from the version info.
     */
    private fun buildUpdateMessage(info: VersionCheckResponse): String {
        val sb = StringBuilder()
        info.message?.let { sb.append(it) }
        // With message "Fix", versionName "2.0" and no notes, the text is "Fix\n\nLatest version:
        // 2.0". A null message gives text that starts with the blank lines.
        info.versionName?.let { sb.append("\n\nLatest version: $it") }
        if (!info.releaseNotes.isNullOrEmpty()) {
            sb.append("\n\nWhat's new:\n")
            sb.append(info.releaseNotes)
        }
        return sb.toString()
    }

    /**
     * Opens the download URL from the version check response.
     */
    private fun openDownloadUrl(url: String?) {
        // A null or empty URL does nothing. In the force dialog the dialog is then simply shown
        // again.
        if (url.isNullOrEmpty()) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            Log.e("VersionCheck", "Cannot open URL: $url")
            // URL invalid or no app to open it — only logged
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Navigation
    // ─────────────────────────────────────────────────────────────────────────

    private fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish keeps the back button from returning to the splash, which would otherwise run the
        // checks again.
        finish() // Remove splash from back stack
    }

    private fun navigateToAuth() {
        startActivity(Intent(this, AuthActivity::class.java))
        finish() // Remove splash from back stack
    }
}
