package bd.edu.seu.qms.student.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bd.edu.seu.qms.student.databinding.BottomSheetChangePasswordBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChangePasswordBottomSheet : BottomSheetDialogFragment() {

    fun setOnSaveListener(listener: (current: String, new: String, confirm: String) -> Unit) {
        this.onSave = listener
    }

    private var onSave: ((String, String, String) -> Unit)? = null

    private var _binding: BottomSheetChangePasswordBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The server checks the passwords; its error reaches the profile screen as a toast.
        binding.btnSave.setOnClickListener {
            onSave?.invoke(
                binding.etCurrentPassword.text.toString(),
                binding.etNewPassword.text.toString(),
                binding.etConfirmPassword.text.toString()
            )
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
