/*
 * Sends the emailed code and a new password with its confirmation to AuthViewModel.resetPassword,
 * then returns to sign-in when the reset succeeds. The button sets awaitingResult before calling,
 * and the resetResult observer ignores values until then. During Loading it shows the spinner and
 * disables the button; on any outcome it clears the flag and shows the server's message for
 * success or error.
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
import bd.edu.seu.qms.student.databinding.FragmentResetPasswordBinding
import bd.edu.seu.qms.student.utils.NetworkResult
import bd.edu.seu.qms.student.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

/** The code e-mailed by forgotPassword and a new password; resetEmail in the ViewModel names the account. */
@AndroidEntryPoint(Fragment::class)
class ResetPasswordFragment : Hilt_ResetPasswordFragment() {

    private var _binding: FragmentResetPasswordBinding? = null
    private val binding get() = _binding!!
    private val viewModel: AuthViewModel by activityViewModels()

    // The ViewModel keeps the last result, so a later visit does not act on it again.
    private var awaitingResult = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnResetPassword.setOnClickListener {
            val code = binding.etToken.text.toString().trim()
            val password = binding.etNewPassword.text.toString()
            val confirm = binding.etConfirmPassword.text.toString()
            binding.tilToken.error = if (code.isEmpty()) "Enter the code from your email" else null
            binding.tilNewPassword.error = if (password.isEmpty()) "Enter a new password" else null
            binding.tilConfirmPassword.error = if (confirm.isEmpty()) "Confirm your password" else null
            // Each field's error is set or cleared first so all empty fields show at once; the
            // code is trimmed, the passwords are passed as typed.
            if (code.isEmpty() || password.isEmpty() || confirm.isEmpty()) return@setOnClickListener
            awaitingResult = true
            viewModel.resetPassword(code, password, confirm)
        }

        viewModel.resetResult.observe(viewLifecycleOwner) { result ->
            if (!awaitingResult) return@observe
            // Only Loading keeps the flag set, so the stored outcome is not acted on again when
            // the observer re-registers.
            awaitingResult = result is NetworkResult.Loading
            binding.progressBar.visibility = if (awaitingResult) View.VISIBLE else View.GONE
            binding.btnResetPassword.isEnabled = !awaitingResult
            when (result) {
                is NetworkResult.Success -> {
                    showToast(result.data)
                    // Pops every destination above loginFragment, including the forgot and reset
                    // screens, and keeps loginFragment itself since inclusive is false.
                    findNavController().popBackStack(R.id.loginFragment, false)
                }
                is NetworkResult.Error -> showToast(result.message)
                is NetworkResult.NoInternet -> showToast("No internet connection")
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding; a callback reaching binding after this would throw from its non-null
        // assertion.
        _binding = null
    }
}
