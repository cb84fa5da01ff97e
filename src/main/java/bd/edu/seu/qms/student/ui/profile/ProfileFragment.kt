/*
 * Shows the signed-in student's profile and lets them edit it, change their password, open About,
 * sign out and toggle push notifications. A cached user is bound at once, and then loadProfile
 * refreshes it through the observed user LiveData. The edit and password bottom sheets each call
 * the view model and then attach a one-shot observer, guarded by a flag, that handles the final
 * result. An Unauthorized profile result and any logout emission both leave through
 * navigateToAuth. The view binding is valid only between onCreateView and onDestroyView.
 */
package bd.edu.seu.qms.student.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import bd.edu.seu.qms.student.R
import bd.edu.seu.qms.student.data.User
import bd.edu.seu.qms.student.databinding.FragmentProfileBinding
import bd.edu.seu.qms.student.ui.auth.AuthActivity
import bd.edu.seu.qms.student.utils.NetworkResult
import bd.edu.seu.qms.student.utils.showToast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ProfileFragment : Hilt_ProfileFragment() {

    private var _binding: FragmentProfileBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    /**
     * Set only by bindUser. While it is null, tapping Edit Profile does nothing.
     */
    private var currentUser: User? = null
    /**
     * True while a change-password result observer is attached and waiting for Success or Error.
     */
    private var passwordObserverAttached = false
    /**
     * True while a profile-update result observer is attached and waiting for Success or Error.
     */
    private var updateObserverAttached = false
    private val viewModel: ProfileViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cached user is shown before the network call, so the screen is not blank while
        // loadProfile runs. A later Success rebinds it with fresh data.
        viewModel.getSavedUser()?.let { bindUser(it) }
        setupClickListeners()
        observeProfile()
        viewModel.loadProfile()
    }

    private fun setupClickListeners() {
        // Edit Profile → bottom sheet
        binding.itemEditProfile.setOnClickListener {
            currentUser?.let { user ->
                val sheet = EditProfileBottomSheet.newInstance(
                    user.name,
                    user.phone ?: ""
                )
                sheet.setOnSaveListener { name, phone ->
                    viewModel.updateProfile(name, phone.ifEmpty { null })
                    // Called after every save, but the flag makes it attach at most one observer
                    // at a time.
                    observeUpdateOnce()
                }
                sheet.show(childFragmentManager, "EditProfile")
            }
        }

        // Change Password → bottom sheet
        binding.itemChangePassword.setOnClickListener {
            val sheet = ChangePasswordBottomSheet()
            sheet.setOnSaveListener { current, new, confirm ->
                viewModel.changePassword(current, new, confirm)
                // Same one-shot pattern as the profile update, guarded by
                // passwordObserverAttached.
                observePasswordOnce()
            }
            sheet.show(childFragmentManager, "ChangePassword")
        }

        // About
        binding.itemAbout.setOnClickListener {
            findNavController().navigate(R.id.nav_about)
        }

        // Sign Out
        binding.btnSignOut.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("Sign Out")
                .setMessage("Are you sure you want to sign out?")
                .setPositiveButton("Sign Out") { _, _ -> viewModel.logout() }
                .setNegativeButton("Cancel", null)
                .show()
        }

        // Notifications toggle turns push on or off at the backend
        binding.switchNotifications.setOnCheckedChangeListener { _, enabled -> viewModel.togglePush(enabled) }
    }

    /**
     * Stores the user so the edit sheet can prefill it, then fills the text views. The initials
     * come from the first two non-empty words of the name. For example, "john  smith lee" becomes
     * "JS", because the extra space yields an empty piece that is filtered out. An empty name
     * gives empty initials.
     */
    private fun bindUser(user: User) {
        currentUser = user
        binding.tvName.text = user.name
        binding.tvEmail.text = user.email
        // A null student ID shows as blank text.
        binding.tvStudentId.text = user.studentId ?: ""

        // Avatar initials
        binding.tvAvatar.text = user.name
            .split(" ")
            .filter { it.isNotEmpty() }
            .take(2)
            .joinToString("") { it.first().uppercase() }
    }

    private fun observeProfile() {

        // Loading and other states are ignored here. Only Success, Unauthorized and Error change
        // the screen.
        viewModel.user.observe(viewLifecycleOwner) { result ->
            when (result) {
                is NetworkResult.Success  -> {
                    bindUser(result.data)
                }
                is NetworkResult.Unauthorized -> navigateToAuth()
                is NetworkResult.Error        -> showToast(result.message)
                else -> {}
            }
        }

        // Any value emitted, whatever its content, sends the user to the auth screen.
        viewModel.logoutResult.observe(viewLifecycleOwner) {
            navigateToAuth()
        }
    }

    /**
     * removeObservers drops every updateResult observer registered by this view lifecycle owner,
     * not only the one added here.
     */
    private fun observeUpdateOnce() {
        if (updateObserverAttached) return
        updateObserverAttached = true

        // The flag is cleared and the observer removed only on Success or Error, so while a request
        // is still pending a second save returns early and never attaches another observer.
        viewModel.updateResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is NetworkResult.Success -> {
                    bindUser(result.data)
                    showToast("Profile updated!")
                    updateObserverAttached = false
                    viewModel.updateResult.removeObservers(viewLifecycleOwner)
                }
                is NetworkResult.Error -> {
                    showToast(result.message)
                    updateObserverAttached = false
                    viewModel.updateResult.removeObservers(viewLifecycleOwner)
                }
                else -> {}
            }
        }
    }

    /**
     * Unlike the update observer, Success only shows a toast, because password changes leave the
     * displayed profile unchanged.
     */
    private fun observePasswordOnce() {
        if (passwordObserverAttached) return // already attached
        passwordObserverAttached = true

        // Loading and other states are ignored, so the flag stays set and the observer attached
        // until a final Success or Error arrives.
        viewModel.passwordResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is NetworkResult.Success -> {
                    showToast("Password changed!")
                    passwordObserverAttached = false
                    viewModel.passwordResult.removeObservers(viewLifecycleOwner)
                }
                is NetworkResult.Error -> {
                    showToast(result.message)
                    passwordObserverAttached = false
                    viewModel.passwordResult.removeObservers(viewLifecycleOwner)
                }
                else -> {}
            }
        }
    }

    /**
     * Starts AuthActivity and then finishes the host activity, so pressing back does not return to
     * this profile.
     */
    private fun navigateToAuth() {
        requireActivity().apply {
            startActivity(Intent(this, AuthActivity::class.java))
            finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the destroyed view can be released. Any later read of binding
        // will throw.
        _binding = null
    }
}
