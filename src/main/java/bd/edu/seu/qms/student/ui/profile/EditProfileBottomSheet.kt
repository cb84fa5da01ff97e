package bd.edu.seu.qms.student.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bd.edu.seu.qms.student.databinding.BottomSheetEditProfileBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EditProfileBottomSheet : BottomSheetDialogFragment() {

    fun setOnSaveListener(listener: (name: String, phone: String) -> Unit) {
        this.onSave = listener
    }

    private var onSave: ((String, String) -> Unit)? = null

    companion object {
        private const val ARG_NAME = "name"
        private const val ARG_PHONE = "phone"

        fun newInstance(name: String, phone: String): EditProfileBottomSheet {
            return EditProfileBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_NAME, name)
                    putString(ARG_PHONE, phone)
                }
            }
        }
    }

    private var _binding: BottomSheetEditProfileBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetEditProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.etName.setText(arguments?.getString(ARG_NAME))
        binding.etPhone.setText(arguments?.getString(ARG_PHONE))

        binding.btnSave.setOnClickListener {
            onSave?.invoke(binding.etName.text.toString().trim(), binding.etPhone.text.toString().trim())
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
