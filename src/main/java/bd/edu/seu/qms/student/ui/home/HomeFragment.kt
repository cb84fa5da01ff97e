/*
 * Shows the student's active queue token on the home screen and keeps it current. onViewCreated
 * wires listeners and observers, then asks HomeViewModel to load the active token and departments.
 * Each activeToken result picks one of three view states: shimmer skeleton, empty, or the active
 * token card. tokenStatus results update the same card in place. lastKnownStatus is shared by the
 * full-load and status-update paths, so sound, vibration and toasts fire only on first load or on
 * a status change. The pulse animator and view binding are released in onDestroyView, after which
 * binding must not be read.
 */
package bd.edu.seu.qms.student.ui.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import bd.edu.seu.qms.student.R
import bd.edu.seu.qms.student.data.TokenResponse
import bd.edu.seu.qms.student.data.TokenStatusResponse
import bd.edu.seu.qms.student.databinding.FragmentHomeBinding
import bd.edu.seu.qms.student.utils.NetworkResult
import bd.edu.seu.qms.student.utils.SoundVibrationManager
import bd.edu.seu.qms.student.utils.hideNoInternet
import bd.edu.seu.qms.student.utils.showNoInternet
import bd.edu.seu.qms.student.utils.showToast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. Code that may run late, such as
     * animation end actions, checks _binding instead.
     */
    private val binding get() = _binding!!
    internal val viewModel: HomeViewModel by viewModels()

    @Inject
    lateinit var soundVibrationManager: SoundVibrationManager

    /**
     * Baseline for detecting status changes. Null means no token has been shown yet, which
     * showActiveTokenState treats as a first load.
     */
    private var lastKnownStatus: String? = null
    /**
     * Last token from a successful load. The cancel button reads its id, so cancelling does
     * nothing until a token has loaded.
     */
    private var currentToken: TokenResponse? = null

    // Running pulse animation on the active token card, if any
    private var pulseAnimator: AnimatorSet? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setGreeting()
        setupClickListeners()
        observeViewModel()

        viewModel.loadActiveToken()
        viewModel.loadDepartments()
    }

    private fun setGreeting() {
        val user = viewModel.getSavedUser()
        // HOUR_OF_DAY is 0–23 in device local time. For example, 16 gives "Good afternoon" and 17
        // gives "Good evening".
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val greeting = when {
            hour < 12 -> "Good morning"
            hour < 17 -> "Good afternoon"
            else -> "Good evening"
        }
        // Takes the first space-separated word, so "Rahim Uddin" becomes "Rahim". A null user or
        // name falls back to "Student", but an empty name yields an empty first word rather than
        // the fallback.
        val firstName = user?.name?.split(" ")?.firstOrNull() ?: "Student"
        binding.tvGreeting.text = "$greeting, $firstName"
    }

    private fun setupClickListeners() {
        binding.btnGetToken.setOnClickListener {
            findNavController().navigate(R.id.nav_queue)
        }

        binding.btnCancelToken.setOnClickListener {
            currentToken?.let { token ->
                showCancelConfirmDialog(token.id)
            }
        }

        // Pull-to-refresh reloads only the active token, not departments. The spinner is cleared
        // by the activeToken observer as soon as any non-Loading result arrives.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadActiveToken()
        }
    }

    /**
     * The positive button only requests cancellation. Success or failure comes back through
     * cancelResult and is reported as a toast.
     */
    private fun showCancelConfirmDialog(tokenId: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Cancel Token")
            .setMessage("Are you sure? You'll lose your place in the queue.")
            .setPositiveButton("Cancel Token") { _, _ ->
                viewModel.cancelToken(tokenId)
            }
            .setNegativeButton("Keep It", null)
            .show()
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop delivering before the binding is
     * nulled in onDestroyView.
     */
    private fun observeViewModel() {
        // Active token observer
        viewModel.activeToken.observe(viewLifecycleOwner) { result ->
            if (result !is NetworkResult.Loading) binding.swipeRefresh.isRefreshing = false
            when (result) {
                is NetworkResult.Loading -> showSkeletonState()
                is NetworkResult.Success -> {
                    // A successful response removes any no-internet overlay left by an earlier
                    // failed attempt.
                    hideNoInternet(binding.root)
                    currentToken = result.data
                    if (currentToken != null) {
                        // showActiveTokenState seeds the baseline status, so a status change
                        // arriving through tokenStatus is detected against it.
                        showActiveTokenState(currentToken!!)
                    } else {
                        // With no active token, the baseline is cleared so the next token to
                        // appear counts as a first load and can alert.
                        lastKnownStatus = null
                        showEmptyState()
                    }
                }
                is NetworkResult.NoInternet -> {
                    // The skeleton stays behind the no-internet overlay, and the overlay's retry
                    // callback repeats the same load.
                    showSkeletonState()
                    showNoInternet(binding.root) { viewModel.loadActiveToken() }
                }
                is NetworkResult.Error -> {
                    // Errors fall back to the empty layout, so an earlier token card is hidden
                    // rather than left stale.
                    showEmptyState()
                    showToast(result.message)
                }
                else -> showEmptyState()
            }
        }

        // Real-time status observer
        viewModel.tokenStatus.observe(viewLifecycleOwner) { status ->
            status?.let { updateTokenStatus(it) }
        }

        // Cancel result
        viewModel.cancelResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is NetworkResult.Success -> showToast("Token cancelled")
                is NetworkResult.Error -> showToast(result.message)
                else -> {}
            }
        }

        // Live status indicator
        viewModel.isLive.observe(viewLifecycleOwner) { live ->
            binding.tvLiveStatus.visibility = if (live) View.VISIBLE else View.GONE
        }

        // Transport changes are observed but not shown
        viewModel.usingWebSocket.observe(viewLifecycleOwner) { usingWs ->
        }
    }

    // ── State management ────────────────────────────────────────

    private fun showSkeletonState() {
        // The skeleton hides both the empty layout and the token card, so exactly one of the three
        // states is visible.
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.shimmerLayout.startShimmer()
        binding.layoutEmpty.visibility = View.GONE
        binding.cardActiveToken.visibility = View.GONE
    }

    private fun showEmptyState() {
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
        binding.layoutEmpty.visibility = View.VISIBLE
        binding.cardActiveToken.visibility = View.GONE
    }

    /**
     * Renders a full TokenResponse and sets lastKnownStatus. The status styling is applied without
     * its own alert; alerts on this path come only from the first-load check below.
     */
    private fun showActiveTokenState(token: TokenResponse) {
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
        binding.layoutEmpty.visibility = View.GONE
        binding.cardActiveToken.visibility = View.VISIBLE

        // ══ Animate token number update ══
        val newTokenNum = token.tokenNumber ?: "${token.department.code}-???"
        // If tokenNumber is null, the card shows the department code followed by "-???". The text
        // only animates when it actually differs.
        animateTokenNumber(newTokenNum)

        binding.tvDepartmentName.text = token.department.name
        binding.tvPosition.text = token.queuePosition.toString()
        binding.tvPeopleAhead.text = token.peopleAhead.toString()
        // The server's formatted wait text is preferred, and formatWaitTime is used only when it
        // is null.
        binding.tvEstWait.text = token.formattedWait ?: formatWaitTime(token.estimatedWait)

        // ══ Show counter name if assigned ══
        val counterName = token.counter?.name

        // ══ First load — alert if already called/recalled ══
        val isFirstLoad = lastKnownStatus == null
        // This must run after isFirstLoad is read.
        lastKnownStatus = token.status

        // triggerAlert is false here because the first-load block below shows the toast. Passing
        // true would show two toasts.
        applyStatusStyling(token.status, counterName, triggerAlert = false)

        // On first load, if already called/recalled, fire alert
        if (isFirstLoad && token.status in listOf("called", "recalled")) {
            // If the first token seen is already called or recalled, the student still gets the
            // sound, vibration and toast once.
            soundVibrationManager.playTokenCalledAlert()
            val msg = if (token.status == "recalled")
                "You've been recalled! Head to ${counterName ?: "the counter"}"
            else
                "Your turn! Head to ${counterName ?: "the counter"}"
            showToast(msg)
        }

        // ══ Show cancel button only for cancellable statuses ══
        val canCancel = token.status in listOf("waiting", "recalled")
        // This runs after applyStatusStyling and overrides its button visibility. For "called",
        // styling sets the button visible but this hides it, because only "waiting" and "recalled"
        // are cancellable here.
        binding.btnCancelToken.visibility = if (canCancel) View.VISIBLE else View.GONE

        // Seconds are integer-divided into minutes, and a null wait counts as 0. For example, 660
        // s gives 11 minutes and the warning color, while 600 s gives 10 and the success color.
        val waitColor = if ((token.estimatedWait ?: 0) / 60 > 10) {
            R.color.warning
        } else {
            R.color.success
        }
        binding.tvEstWait.setTextColor(
            ContextCompat.getColor(requireContext(), waitColor)
        )

        // ══ Circular progress ring ══
        val total = token.queuePosition + token.peopleAhead
        // Guards against division by zero; when total is 0 the ring keeps its previous value.
        // Since total minus peopleAhead equals queuePosition, position 3 with 2 ahead gives 3/5 =
        // 60.
        if (total > 0) {
            val progress = ((total - token.peopleAhead).toFloat() / total * 100)
            binding.circularProgress.progress = progress.toInt()
        }

        // ══ Last updated timestamp ══
        binding.tvLastUpdated.text = "Updated " +
                SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
    }

    // ── Animate token number ──────────────────────────────────────
    private fun animateTokenNumber(newNumber: String) {
        if (_binding == null) return
        val currentText = binding.tvTokenNumber.text.toString()
        // Skips the animation when the text already matches, so repeated refreshes with the same
        // number don't flicker.
        if (currentText == newNumber) return // no change, skip animation

        // Runs in two phases: fade and shrink over 150 ms, then swap the text and grow back over
        // 200 ms with deceleration.
        binding.tvTokenNumber.animate()
            .alpha(0f).scaleX(0.8f).scaleY(0.8f)
            .setDuration(150)
            .withEndAction {
                // The view may be destroyed during the first 150 ms phase, so the end action must
                // not touch a null binding.
                if (_binding == null) return@withEndAction
                binding.tvTokenNumber.text = newNumber
                binding.tvTokenNumber.animate()
                    .alpha(1f).scaleX(1f).scaleY(1f)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
            .start()
    }

    // ── Real-time status update ──────────────────────────
    private fun updateTokenStatus(status: TokenStatusResponse) {
        val newStatus = status.status
        // The previous status is captured before lastKnownStatus may be overwritten below, so
        // change detection compares against the old value.
        val previousStatus = lastKnownStatus

        // Only position, people ahead, wait time and status styling are refreshed here. The token
        // number, department and progress ring keep the values from the last full load.
        binding.tvPosition.text = status.queuePosition.toString()
        binding.tvPeopleAhead.text = status.peopleAhead.toString()
        binding.tvEstWait.text = status.formattedWait ?: formatWaitTime(status.estimatedWait)

        val counterName = status.displayCounterName

        // ══ Apply styling — trigger alert logic in one place ══
        applyStatusStyling(newStatus, counterName, triggerAlert = newStatus != previousStatus)

        // Uses the same threshold as the full load: more than 10 whole minutes gives the warning
        // color.
        val waitColor = if ((status.estimatedWait ?: 0) / 60 > 10) R.color.warning else R.color.success
        binding.tvEstWait.setTextColor(ContextCompat.getColor(requireContext(), waitColor))

        binding.tvLastUpdated.text = "Updated " +
                SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())

        // ══ Only play sound/vibrate on STATUS CHANGE ══
        if (newStatus != previousStatus) {
            // The baseline advances only on a change, so repeated updates with the same status
            // stay silent.
            lastKnownStatus = newStatus
            when {
                newStatus in listOf("called", "recalled") -> {
                    soundVibrationManager.playTokenCalledAlert()
                    // toast is handled by applyStatusStyling via triggerAlert
                }
                // The approaching alert fires only when the status has just become "waiting" with
                // 1 or 2 people ahead. With 3 ahead, or the count falling while still waiting, no
                // sound plays.
                newStatus == "waiting" && status.peopleAhead in 1..2 -> {
                    soundVibrationManager.playApproachingAlert()
                }
            }
        }
    }

    /**
     * Any status other than waiting, called, recalled or serving matches no branch and leaves the
     * previous badge, colors and animation in place.
     */
    private fun applyStatusStyling(
        status: String,
        counterName: String?,
        triggerAlert: Boolean = false   // ← only alert when status actually changed
    ) {
        when (status) {
            "waiting" -> {
                binding.tvStatusBadge.text = "Waiting"
                binding.tvStatusBadge.setBackgroundResource(R.drawable.badge_waiting)
                binding.tvStatusBadge.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.primary)
                )
                binding.cardActiveToken.setCardBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.card_bg)
                )
                binding.tvCounterInfo.visibility = View.GONE
                // On the status-update path nothing overrides this, so the button's visibility
                // comes from these branches alone.
                binding.btnCancelToken.visibility = View.VISIBLE
                stopPulseAnimation()
            }
            "called", "recalled" -> {
                binding.tvStatusBadge.text = if (status == "recalled") "Recalled!" else "Called!"
                binding.tvStatusBadge.setBackgroundResource(R.drawable.badge_called)
                binding.tvStatusBadge.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.warning)
                )
                binding.cardActiveToken.setCardBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.warning_tint)
                )
                binding.tvCounterInfo.visibility = View.VISIBLE
                binding.tvCounterInfo.text = "Head to Counter: ${counterName ?: "—"}"
                binding.btnCancelToken.visibility = View.VISIBLE
                // Restarting is safe on repeated called updates because startPulseAnimation
                // cancels any running set first.
                startPulseAnimation()

                // ✅ Alert fires only when status truly changed to called/recalled
                if (triggerAlert) {
                    val msg = if (status == "recalled")
                        "You've been recalled! Head to ${counterName ?: "the counter"}"
                    else
                        "Your turn! Head to ${counterName ?: "the counter"}"
                    showToast(msg)
                }
            }
            "serving" -> {
                binding.tvStatusBadge.text = "Serving"
                binding.tvStatusBadge.setBackgroundResource(R.drawable.badge_serving)
                binding.tvStatusBadge.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.success)
                )
                binding.cardActiveToken.setCardBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.success_tint)
                )
                binding.tvCounterInfo.visibility = View.VISIBLE
                binding.tvCounterInfo.text = "Being served at ${counterName ?: "—"}"
                binding.btnCancelToken.visibility = View.GONE
                stopPulseAnimation()
            }
        }
    }

    /**
     * Each axis scales 1 → 1.02 → 1 over 800 ms and repeats indefinitely until cancelled.
     */
    private fun startPulseAnimation() {
        val scaleX = ObjectAnimator.ofFloat(binding.cardActiveToken, "scaleX", 1f, 1.02f, 1f).apply {
            duration = 800; repeatCount = ObjectAnimator.INFINITE
        }
        val scaleY = ObjectAnimator.ofFloat(binding.cardActiveToken, "scaleY", 1f, 1.02f, 1f).apply {
            duration = 800; repeatCount = ObjectAnimator.INFINITE
        }
        // Cancelling the old set first prevents stacked infinite animators on the card.
        pulseAnimator?.cancel()
        pulseAnimator = AnimatorSet().apply { playTogether(scaleX, scaleY); start() }
    }

    private fun stopPulseAnimation() {
        pulseAnimator?.cancel()
        pulseAnimator = null
        // Cancelling can leave the card at an intermediate scale, so both axes are reset to 1
        // explicitly.
        binding.cardActiveToken.clearAnimation()
        binding.cardActiveToken.scaleX = 1f
        binding.cardActiveToken.scaleY = 1f
    }

    private fun formatWaitTime(seconds: Int?): String {
        // Null, zero or negative seconds show a dash. Otherwise 45 gives "<1 min" and 150 gives
        // "~2m", because minutes are truncated.
        if (seconds == null || seconds <= 0) return "—"
        val minutes = seconds / 60
        return if (minutes < 1) "<1 min" else "~${minutes}m"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Polling is asked to stop when the view goes away, before the binding is released.
        viewModel.stopPolling()
        // stopPulseAnimation reads binding, so it must run before _binding is set to null.
        stopPulseAnimation()
        _binding = null
    }
}
