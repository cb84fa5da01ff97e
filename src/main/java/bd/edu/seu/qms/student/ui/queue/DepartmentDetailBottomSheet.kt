/*
 * Shows one department's details in a bottom sheet and lets the student request a queue token for
 * it. newInstance puts the department id into the arguments; onViewCreated reads it back, asks the
 * view model for the active-token state and the department, wires the buttons, then observes three
 * LiveData streams. The department binding and the active-token observer both set the Get Token
 * button, and each reads the view state the other leaves behind (the no-counters card, the token
 * warning), so the button ends up disabled whichever answer arrives first. After a successful
 * request the token number pops in, and 1.5 s later the sheet closes and notifies the host.
 */
package bd.edu.seu.qms.student.ui.queue

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import bd.edu.seu.qms.student.R
import bd.edu.seu.qms.student.data.CounterItem
import bd.edu.seu.qms.student.data.Department
import bd.edu.seu.qms.student.databinding.BottomSheetDepartmentBinding
import bd.edu.seu.qms.student.utils.NetworkResult
import bd.edu.seu.qms.student.utils.showToast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class DepartmentDetailBottomSheet : Hilt_DepartmentDetailBottomSheet() {

    /**
     * The host registers this before showing the sheet; it runs only after a successful token
     * request, once the sheet has been dismissed.
     */
    fun setOnTokenGeneratedListener(listener: () -> Unit) {
        this.onTokenGenerated = listener
    }

    private var onTokenGenerated: (() -> Unit)? = null

    companion object {
        private const val ARG_DEPT_ID = "dept_id"

        /**
         * The id travels in the arguments Bundle rather than a field, so it is still there when
         * the system recreates the fragment.
         */
        fun newInstance(deptId: Int): DepartmentDetailBottomSheet {
            return DepartmentDetailBottomSheet().apply {
                arguments = Bundle().apply { putInt(ARG_DEPT_ID, deptId) }
            }
        }
    }

    private var _binding: BottomSheetDepartmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so its state is separate from any view model the host screen holds;
     * the host learns of a new token only through onTokenGenerated.
     */
    private val viewModel: QueueViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetDepartmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null arguments Bundle leaves the sheet without data or listeners; if the key alone
        // were absent, getInt would return 0 and that id would be requested.
        val deptId = arguments?.getInt(ARG_DEPT_ID) ?: return

        // Both calls report back through the LiveData observed below, so their answers may arrive
        // in either order.
        viewModel.checkActiveToken()
        viewModel.selectDepartment(deptId)

        setupClickListeners(deptId)
        observeViewModel()
    }

    private fun setupClickListeners(deptId: Int) {
        binding.btnGetToken.setOnClickListener {
            viewModel.generateToken(deptId)
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    private fun observeViewModel() {

        viewModel.selectedDepartment.observe(viewLifecycleOwner) { result ->
            when (result) {
                is NetworkResult.Loading -> binding.progressBar.visibility = View.VISIBLE
                is NetworkResult.Success -> {
                    binding.progressBar.visibility = View.GONE
                    bindDepartment(result.data)
                }
                is NetworkResult.Error -> {
                    binding.progressBar.visibility = View.GONE
                    showToast(result.message)
                }
                else -> Unit
            }
        }

        viewModel.hasActiveToken.observe(viewLifecycleOwner) { hasToken ->
            // A department already shown with no open counter keeps the button off.
            val blocked = hasToken || binding.cardNoCounters.visibility == View.VISIBLE
            binding.btnGetToken.isEnabled = !blocked
            binding.btnGetToken.alpha = if (blocked) 0.6f else 1f
            binding.tvTokenWarning.visibility = if (hasToken) View.VISIBLE else View.GONE
        }

        viewModel.generateResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is NetworkResult.Loading -> {
                    // Disabled during the request so repeated taps cannot send a second token
                    // request.
                    binding.btnGetToken.isEnabled = false
                    binding.btnGetToken.alpha = 0.6f
                    binding.progressBar.visibility = View.VISIBLE
                }
                is NetworkResult.Success -> {
                    binding.progressBar.visibility = View.GONE
                    val token = result.data
                    showSuccessAnimation(
                        token.tokenNumber ?: "${token.department.code}-???"
                    )
                }
                is NetworkResult.Error -> {
                    binding.progressBar.visibility = View.GONE
                    binding.btnGetToken.isEnabled = true
                    binding.btnGetToken.alpha = 1f
                    showToast(result.message)
                }
                is NetworkResult.NoInternet, is NetworkResult.Unauthorized -> {
                    binding.progressBar.visibility = View.GONE
                    binding.btnGetToken.isEnabled = true
                    binding.btnGetToken.alpha = 1f
                    showToast("No internet connection")
                }
            }
        }
    }

    private fun bindDepartment(dept: Department) {
        binding.tvDeptName.text = dept.name
        val opens  = formatTime(dept.opensAt)
        val closes = formatTime(dept.closesAt)
        binding.tvHours.text = if (opens != null && closes != null) "$opens – $closes" else "Hours not available"
        binding.tvWaiting.text = "${dept.waitingCount} people waiting"
        // avgServiceTime is in seconds and is cut down to whole minutes: 150 gives 2 min, while
        // anything under 60, or null, gives 0 and shows a dash.
        val avgSec = dept.avgServiceTime ?: 0
        val avgMin = avgSec / 60
        binding.tvEstWait.text = if (avgMin > 0) "~$avgMin min avg. service" else "—"
        // Missing counter data counts as zero open, which takes the disabled branch below.
        val open  = dept.counters?.open  ?: 0
        val total = dept.counters?.total ?: 0
        binding.tvCounters.text = "$open of $total counters open"
        // With no open counters the button is disabled whatever the token state, also when the
        // active-token answer comes later.
        if (open == 0) {
            binding.cardNoCounters.visibility = View.VISIBLE
            binding.btnGetToken.isEnabled = false
            binding.btnGetToken.alpha     = 0.5f
        } else {
            binding.cardNoCounters.visibility = View.GONE
            // Keep the button disabled while the active-token warning is shown
            if (binding.tvTokenWarning.visibility != View.VISIBLE) {
                binding.btnGetToken.isEnabled = true
                binding.btnGetToken.alpha     = 1f
            }
        }
        val counterList = dept.counters?.list
        if (!counterList.isNullOrEmpty()) {
            binding.tvCounterListTitle.visibility = View.VISIBLE
            // Old rows are cleared first so a repeated Success emission does not add the counters
            // twice.
            binding.layoutCounterList.removeAllViews()
            counterList.forEach { addCounterRow(it) }
        } else {
            binding.tvCounterListTitle.visibility = View.GONE
        }
    }
    /**
     * Builds one card per counter in code and appends it to layoutCounterList; open counters get a
     * white card, a success-colored dot and navy text, while closed ones use surface and muted
     * colors.
     */
    private fun addCounterRow(counter: CounterItem) {
        val ctx  = requireContext()
        val card = MaterialCardView(ctx)
        card.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).also { it.bottomMargin = dpToPx(8) }
        card.radius     = dpToPx(12).toFloat()
        card.strokeWidth = dpToPx(1)
        card.strokeColor = ContextCompat.getColor(ctx, R.color.border)
        card.setCardBackgroundColor(
            if (counter.isOpen) ContextCompat.getColor(ctx, R.color.white)
            else ContextCompat.getColor(ctx, R.color.surface)
        )
        card.cardElevation = 0f
        val row = LinearLayout(ctx)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity     = Gravity.CENTER_VERTICAL
        row.setPadding(dpToPx(14), dpToPx(12), dpToPx(14), dpToPx(12))
        val dot = View(ctx)
        dot.layoutParams = LinearLayout.LayoutParams(dpToPx(10), dpToPx(10))
            .also { it.marginEnd = dpToPx(10) }
        dot.background = ContextCompat.getDrawable(ctx, R.drawable.shape_step_dot)
        dot.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(ctx, if (counter.isOpen) R.color.success else R.color.muted)
        )
        val textCol = LinearLayout(ctx)
        textCol.orientation   = LinearLayout.VERTICAL
        // Zero width with weight 1 lets the text column take all the row width left over after the
        // dot.
        textCol.layoutParams  = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        val tvName = TextView(ctx)
        tvName.text      = counter.displayName ?: counter.name
        tvName.textSize  = 14f
        tvName.setTextColor(
            ContextCompat.getColor(ctx, if (counter.isOpen) R.color.navy else R.color.muted)
        )
        tvName.setTypeface(null, Typeface.BOLD)
        val tvServing = TextView(ctx)
        // Checks run in order: a closed counter shows Closed even if it has nowServing, and
        // nowServing wins over the operator name.
        tvServing.text = when {
            !counter.isOpen                   -> "Closed"
            counter.nowServing != null         -> "Serving: ${counter.nowServing}"
            counter.operator   != null         -> "Open — ${counter.operator?.name}"
            else                               -> "Open"
        }
        tvServing.textSize = 12f
        tvServing.setTextColor(
            ContextCompat.getColor(ctx, when {
                !counter.isOpen            -> R.color.muted
                counter.nowServing != null -> R.color.primary
                else                       -> R.color.success
            })
        )
        textCol.addView(tvName)
        textCol.addView(tvServing)
        row.addView(dot)
        row.addView(textCol)
        card.addView(row)
        binding.layoutCounterList.addView(card)
    }
    // Converts "HH:mm" to a 12-hour "hh:mm AM/PM" string; falls back to the input if it can't be parsed
    private fun formatTime(time: String?): String? {
        if (time == null) return null
        return try {
            val parts = time.split(":")
            val hour  = parts[0].toInt()
            val min   = parts[1].toInt()
            val amPm  = if (hour < 12) "AM" else "PM"
            val h     = if (hour == 0) 12 else if (hour > 12) hour - 12 else hour
            "%02d:%02d %s".format(h, min, amPm)
        } catch (e: Exception) { time }
    }
    /**
     * The result is truncated, not rounded: at density 2.75, 10 dp gives 27 px.
     */
    private fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density).toInt()
    private fun showSuccessAnimation(tokenNumber: String) {
        // Hides the form and shows the success layout in the same sheet, so the result appears
        // without opening a new screen.
        binding.layoutForm.visibility    = View.GONE
        binding.layoutSuccess.visibility = View.VISIBLE
        binding.tvGeneratedToken.text    = tokenNumber
        // Starting the scale at zero makes the token grow from nothing; alpha is animated from 0
        // at the same time.
        binding.tvGeneratedToken.scaleX  = 0f
        binding.tvGeneratedToken.scaleY  = 0f
        val animSet = AnimatorSet()
        animSet.playTogether(
            ObjectAnimator.ofFloat(binding.tvGeneratedToken, "scaleX", 0f, 1f),
            ObjectAnimator.ofFloat(binding.tvGeneratedToken, "scaleY", 0f, 1f),
            ObjectAnimator.ofFloat(binding.tvGeneratedToken, "alpha",  0f, 1f)
        )
        animSet.duration     = 500
        // A tension of 1.5 makes the scale pass 1 briefly and then settle back, giving the pop
        // effect.
        animSet.interpolator = OvershootInterpolator(1.5f)
        animSet.start()
        // Posted on the root view, so it runs on the main thread 1500 ms after start, about one
        // second after the 500 ms animation ends; dismiss comes before the host callback.
        binding.root.postDelayed({
            dismiss()
            onTokenGenerated?.invoke()
        }, 1500)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding the
        // destroyed view hierarchy.
        _binding = null
    }
}
