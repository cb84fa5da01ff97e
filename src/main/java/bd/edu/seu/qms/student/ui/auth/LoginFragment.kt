/*
 * Signs a student in by email and password or with a Google ID token, both through the
 * activity-shared AuthViewModel, and on success opens MainActivity and closes the auth activity.
 * Taps set awaitingResult before calling login or googleLogin. One loginResult observer handles
 * either path, toggling the spinner and buttons through setLoading. The authConfig observer shows
 * or hides the Google button, and loadAuthConfig is requested each time the view is created.
 */
package bd.edu.seu.qms.student.ui.auth

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import bd.edu.seu.qms.student.R
import bd.edu.seu.qms.student.databinding.FragmentLoginBinding
import bd.edu.seu.qms.student.ui.MainActivity
import bd.edu.seu.qms.student.utils.NetworkResult
import bd.edu.seu.qms.student.utils.showToast
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import googlesignin.GoogleSignInStandIn

@AndroidEntryPoint(Fragment::class)
class LoginFragment : Hilt_LoginFragment() {

    private var _binding: FragmentLoginBinding? = null
    private val binding get() = _binding!!
    private val viewModel: AuthViewModel by activityViewModels()

    // The ViewModel outlives this view, so a result is handled only after a tap here asked for it.
    private var awaitingResult = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeViewModel()
        viewModel.loadAuthConfig()
    }

    private fun setupClickListeners() {
        binding.btnSignIn.setOnClickListener {
            val email = binding.etEmail.text.toString().trim()
            val password = binding.etPassword.text.toString()
            binding.tilEmail.error = if (email.isEmpty()) "Enter your email" else null
            binding.tilPassword.error = if (password.isEmpty()) "Enter your password" else null
            // Both field errors are set or cleared before this check, so every empty field is
            // marked in one tap; the email is trimmed but the password is sent as typed.
            if (email.isEmpty() || password.isEmpty()) return@setOnClickListener
            awaitingResult = true
            viewModel.login(email, password)
        }

        binding.btnGoogleSignIn.setOnClickListener {
            // Without a loaded config the tap does nothing; the observer also keeps the button
            // hidden while the config is null.
            val clientId = viewModel.authConfig.value?.clientId ?: return@setOnClickListener
            val idToken = GoogleSignInStandIn.idTokenFor(clientId)
            // A null token means no ID token came back, which is reported as a cancelled sign-in
            // and sends no request.
            if (idToken == null) {
                showToast("Google sign-in cancelled")
                return@setOnClickListener
            }
            awaitingResult = true
            viewModel.googleLogin(idToken)
        }

        binding.tvForgotPassword.setOnClickListener {
            findNavController().navigate(R.id.action_login_to_forgot)
        }

        binding.tvRegister.setOnClickListener {
            findNavController().navigate(R.id.action_login_to_register)
        }
    }

    private fun observeViewModel() {
        // Google sign-in is offered only while the server's config enables it
        viewModel.authConfig.observe(viewLifecycleOwner) { config ->
            val visibility = if (config != null) View.VISIBLE else View.GONE
            binding.btnGoogleSignIn.visibility = visibility
            binding.layoutGoogleDivider.visibility = visibility
        }

        // Shared by email and Google sign-in
        viewModel.loginResult.observe(viewLifecycleOwner) { result ->
            if (!awaitingResult) return@observe
            // Stays true only during Loading, so a result already handled is not acted on again
            // when the view is recreated.
            awaitingResult = result is NetworkResult.Loading
            setLoading(awaitingResult)
            when (result) {
                is NetworkResult.Success -> {
                    // The messaging token arrives asynchronously and is passed to registerFcmToken
                    // when ready, without holding up the switch to MainActivity.
                    FirebaseMessaging.getInstance().token
                        .addOnSuccessListener { viewModel.registerFcmToken(it) }
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    // Finishing the auth activity keeps the back button from returning to sign-in.
                    requireActivity().finish()
                }
                is NetworkResult.Error -> showToast(result.message)
                is NetworkResult.NoInternet -> showToast("No internet connection")
                else -> {}
            }
        }
    }

    /**
     * Both sign-in buttons are disabled together so neither path can start a second request while
     * one is pending.
     */
    private fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.btnSignIn.isEnabled = !loading
        binding.btnGoogleSignIn.isEnabled = !loading
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
