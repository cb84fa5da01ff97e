/*
 * Collects an email, asks the activity-wide AuthViewModel to send a reset code and, on success,
 * moves on to the reset screen. A tap sets awaitingResult and calls forgotPassword. The
 * forgotResult observer reacts only while that flag is set, shows progress during Loading and
 * clears the flag on any outcome.
 */
package bd.edu.seu.qms.student.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import bd.edu.seu.qms.student.R
import bd.edu.seu.qms.student.databinding.FragmentForgotPasswordBinding
import bd.edu.seu.qms.student.utils.NetworkResult
import bd.edu.seu.qms.student.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ForgotPasswordFragment : Hilt_ForgotPasswordFragment() {

    private var _binding: FragmentForgotPasswordBinding? = null
    private val binding get() = _binding!!
    private val viewModel: AuthViewModel by activityViewModels()

    // The ViewModel outlives this view, so coming back from the reset screen does not navigate again.
    private var awaitingResult = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSendLink.setOnClickListener {
            val email = binding.etEmail.text.toString().trim()
            binding.tilEmail.error = if (email.isEmpty()) "Enter your email" else null
            if (email.isEmpty()) return@setOnClickListener
            // Set before the call so the observer accepts the Loading and outcome values it posts.
            awaitingResult = true
            viewModel.forgotPassword(email)
        }

        binding.tvBackToLogin.setOnClickListener { findNavController().popBackStack() }

        // LiveData hands a new observer its latest value at once, which the flag check below
        // filters out.
        viewModel.forgotResult.observe(viewLifecycleOwner) { result ->
            if (!awaitingResult) return@observe
            // Only Loading keeps the flag set; for example Loading shows the spinner and disables
            // the button, then Success or Error hides it, re-enables it and stops further values
            // being handled.
            awaitingResult = result is NetworkResult.Loading
            binding.progressBar.visibility = if (awaitingResult) View.VISIBLE else View.GONE
            binding.btnSendLink.isEnabled = !awaitingResult
            when (result) {
                is NetworkResult.Success -> {
                    showToast(result.data)
                    findNavController().navigate(R.id.action_forgot_to_reset)
                }
                is NetworkResult.Error -> showToast(result.message)
                is NetworkResult.NoInternet -> showToast("No internet connection")
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; the fragment can stay on the back stack after its view is
        // gone.
        _binding = null
    }
}
