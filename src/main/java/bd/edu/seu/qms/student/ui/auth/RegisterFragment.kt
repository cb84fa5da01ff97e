/*
 * Runs the whole sign-up flow in one fragment by swapping the visibility of three step layouts
 * instead of navigating. Step 1 validates the form and calls register, step 2 joins six one-digit
 * boxes into a code for verifyEmail, and step 3 offers to open MainActivity. All three steps go
 * through the activity-shared AuthViewModel. registerResult and verifyResult share the
 * awaitingResult flag, since only one step is on screen at a time, while resendCode results are
 * gated by their own flag.
 */
package bd.edu.seu.qms.student.ui.auth

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import bd.edu.seu.qms.student.data.RegisterResponse
import bd.edu.seu.qms.student.databinding.FragmentRegisterBinding
import bd.edu.seu.qms.student.ui.MainActivity
import bd.edu.seu.qms.student.utils.NetworkResult
import bd.edu.seu.qms.student.utils.showToast
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint

/** Step 1 details → register, step 2 e-mailed code → verifyEmail, step 3 account activated. */
@AndroidEntryPoint(Fragment::class)
class RegisterFragment : Hilt_RegisterFragment() {

    private var _binding: FragmentRegisterBinding? = null
    private val binding get() = _binding!!
    private val viewModel: AuthViewModel by activityViewModels()

    // The ViewModel outlives this screen, so a result is handled only after a tap here asked for it.
    private var awaitingResult = false
    /**
     * Separate from awaitingResult, so a resend outcome neither needs nor clears the flag that
     * verifyResult depends on.
     */
    private var awaitingResend = false

    /**
     * Rebuilt from the current binding on each read, so it never keeps views of a destroyed
     * binding.
     */
    private val otpBoxes
        get() = listOf(binding.otp1, binding.otp2, binding.otp3, binding.otp4, binding.otp5, binding.otp6)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupOtpBoxes()
        observeViewModel()
    }

    private fun setupClickListeners() {
        binding.btnSendCode.setOnClickListener { submitDetails() }

        binding.btnVerify.setOnClickListener {
            // Joins the trimmed text of all six boxes; for example 1, 2, empty, 4, 5, 6 gives
            // 12456, whose length 5 is rejected below.
            val code = otpBoxes.joinToString("") { it.text.toString().trim() }
            if (code.length < 6) {
                showToast("Enter the 6-digit code")
                return@setOnClickListener
            }
            awaitingResult = true
            viewModel.verifyEmail(code)
        }

        binding.tvResendCode.setOnClickListener {
            awaitingResend = true
            viewModel.resendCode()
        }

        binding.tvBackToLogin.setOnClickListener { findNavController().popBackStack() }

        // verifyEmail has already saved the session
        binding.btnSignInNow.setOnClickListener {
            startActivity(Intent(requireContext(), MainActivity::class.java))
            requireActivity().finish()
        }
    }

    private fun submitDetails() {
        val name = binding.etName.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString()
        val confirm = binding.etConfirmPassword.text.toString()
        binding.tilName.error = if (name.isEmpty()) "Enter your name" else null
        binding.tilEmail.error = if (email.isEmpty()) "Enter your email" else null
        binding.tilPassword.error = if (password.isEmpty()) "Enter a password" else null
        binding.tilConfirmPassword.error = if (confirm.isEmpty()) "Confirm your password" else null
        // All four errors are set before this check so each empty field is marked at once; the
        // terms box is checked only after every field is filled, and both passwords go to register
        // untrimmed.
        if (name.isEmpty() || email.isEmpty() || password.isEmpty() || confirm.isEmpty()) return
        if (!binding.cbTerms.isChecked) {
            showToast("Please accept the terms and conditions")
            return
        }
        awaitingResult = true
        viewModel.register(name, email, password, confirm)
    }

    // Typing a digit moves on to the next box
    private fun setupOtpBoxes() {
        val boxes = otpBoxes
        // Only a box holding exactly one character moves focus on; the last box, index 5, keeps
        // focus, and clearing a box does not move back.
        boxes.forEachIndexed { i, box ->
            box.doAfterTextChanged { if (it?.length == 1 && i < boxes.lastIndex) boxes[i + 1].requestFocus() }
        }
    }

    private fun observeViewModel() {
        viewModel.registerResult.observe(viewLifecycleOwner) { result ->
            if (!awaitingResult) return@observe
            awaitingResult = result is NetworkResult.Loading
            setLoading(awaitingResult)
            // A successful register switches to step 2 with the server's response; failures leave
            // step 1 on screen for another try.
            when (result) {
                is NetworkResult.Success -> showCodeStep(result.data)
                is NetworkResult.Error -> showToast(result.message)
                is NetworkResult.NoInternet -> showToast("No internet connection")
                else -> {}
            }
        }

        viewModel.verifyResult.observe(viewLifecycleOwner) { result ->
            if (!awaitingResult) return@observe
            awaitingResult = result is NetworkResult.Loading
            setLoading(awaitingResult)
            when (result) {
                is NetworkResult.Success -> {
                    FirebaseMessaging.getInstance().token
                        .addOnSuccessListener { viewModel.registerFcmToken(it) }
                    // Step 3 replaces the code entry only after a successful verify.
                    binding.step2Layout.visibility = View.GONE
                    binding.step3Layout.visibility = View.VISIBLE
                }
                is NetworkResult.Error -> showToast(result.message)
                is NetworkResult.NoInternet -> showToast("No internet connection")
                else -> {}
            }
        }

        // resendCode posts no Loading, only the outcome
        viewModel.resendResult.observe(viewLifecycleOwner) { result ->
            if (!awaitingResend) return@observe
            // Cleared on the first value because, with no Loading posted, the first value is
            // already the outcome.
            awaitingResend = false
            when (result) {
                is NetworkResult.Success -> showToast("A new code was sent to ${viewModel.pendingEmail}")
                is NetworkResult.Error -> showToast(result.message)
                is NetworkResult.NoInternet -> showToast("No internet connection")
                else -> {}
            }
        }
    }

    private fun showCodeStep(response: RegisterResponse) {
        binding.step1Layout.visibility = View.GONE
        binding.step2Layout.visibility = View.VISIBLE
        // Falls back to the address kept in the ViewModel when the response carries no email.
        binding.tvEmailSent.text = "We sent a 6-digit code to ${response.email ?: viewModel.pendingEmail}"
        // expiresIn is divided by 60 in whole numbers, so 600 reads 10 minutes and 90 reads 1
        // minute; a null leaves the text empty.
        binding.tvExpiry.text = response.expiresIn?.let { "The code expires in ${it / 60} minutes" } ?: ""
        binding.otp1.requestFocus()
    }

    /**
     * Only the send and verify buttons are disabled; the resend link stays active while a request
     * runs.
     */
    private fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.btnSendCode.isEnabled = !loading
        binding.btnVerify.isEnabled = !loading
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
