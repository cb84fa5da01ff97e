/*
 * Binds a list of history tokens to rows showing the token number, department, local date and
 * time, a coloured status badge, a duration and a collapsible events timeline. ListAdapter diffs
 * each submitted list with DiffCallback and calls onBindViewHolder, which hands one token to
 * ViewHolder.bind. The expanded rows are tracked in expandedIds, which all holders share. A tap
 * changes that set and then asks for the row to be rebound, so bind redraws the row in its new
 * state.
 */
package bd.edu.seu.qms.student.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bd.edu.seu.qms.student.R
import bd.edu.seu.qms.student.data.HistoryToken
import bd.edu.seu.qms.student.databinding.ItemHistoryBinding
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class HistoryAdapter : ListAdapter<HistoryToken, HistoryAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Kept in the adapter rather than in a holder, so a row stays open after its holder is
     * recycled. It is keyed by token id, so the open state follows the item, not its position.
     */
    private val expandedIds = mutableSetOf<Int>()

    inner class ViewHolder(private val binding: ItemHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(token: HistoryToken) {
            // When the number is null, the department code plus a placeholder is shown.
            binding.tvTokenNumber.text = token.tokenNumber ?: "${token.department.code}-???"
            binding.tvDeptName.text = token.department.name

            // Date/time formatting
            try {
                // The literal 'Z' marks UTC, so the time is read in UTC and shown in the device
                // zone. Any parse failure, including a null result, drops to the catch block.
                val inputFmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                inputFmt.timeZone = TimeZone.getTimeZone("UTC")
                val outDate = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                val outTime = SimpleDateFormat("hh:mm a", Locale.getDefault())
                val date = inputFmt.parse(token.createdAt)!!
                binding.tvDate.text = outDate.format(date)
                binding.tvTime.text = outTime.format(date)
            } catch (e: Exception) {
                // Shows the first ten characters of the raw string, which for an ISO-style
                // timestamp is its date part.
                binding.tvDate.text = token.createdAt.take(10)
                binding.tvTime.text = ""
            }

            // Status badge
            val (statusText, statusColor, statusBg) = when (token.status) {
                "waiting" -> Triple("Waiting", R.color.primary, R.drawable.badge_waiting)
                "called" -> Triple("Called", R.color.warning, R.drawable.badge_called)
                "serving" -> Triple("Serving", R.color.success, R.drawable.badge_serving)
                "completed" -> Triple("Completed", R.color.success, R.drawable.badge_serving)
                "missed" -> Triple("Missed", R.color.danger, R.drawable.badge_called)
                "cancelled" -> Triple(
                    "Cancelled",
                    R.color.muted,
                    R.drawable.badge_waiting
                )

                else -> Triple(
                    token.status.replaceFirstChar { it.uppercase() },
                    R.color.primary,
                    R.drawable.badge_waiting
                )
            }
            binding.tvStatus.text = statusText
            binding.tvStatus.setTextColor(ContextCompat.getColor(binding.root.context, statusColor))
            binding.tvStatus.setBackgroundResource(statusBg)

            // Duration
            val wait = token.waitDuration
            val service = token.serviceDuration
            // Service time takes priority over wait time. A null or zero value is skipped, so
            // service 0 with wait 125 gives "Waited: 2m 5s", and if neither value is positive the
            // text is left empty.
            binding.tvDuration.text = when {
                service != null && service > 0 -> "Service: ${formatDuration(service)}"
                wait != null && wait > 0 -> "Waited: ${formatDuration(wait)}"
                else -> ""
            }

            // The state is read at bind time. The click handler flips it, and notifyItemChanged
            // rebinds the row, which reads the set again and shows the new state.
            val isExpanded = expandedIds.contains(token.id)
            binding.layoutEvents.visibility = if (isExpanded) View.VISIBLE else View.GONE
            binding.ivExpand.rotation = if (isExpanded) 180f else 0f

            binding.root.setOnClickListener {
                if (isExpanded) expandedIds.remove(token.id) else expandedIds.add(token.id)
                notifyItemChanged(adapterPosition)
            }

            // Events timeline
            val events = token.events
            // Rows from a recycled holder are cleared first, also when the list is null.
            binding.layoutEvents.removeAllViews()
            if (events != null) {
                events.forEach { event ->
                    val tv = TextView(binding.root.context)
                    val statusLabel = event.status.replaceFirstChar { it.uppercase() }
                    // For ISO-style timestamps, take(16) keeps the date and the time down to
                    // minutes.
                    tv.text = "• $statusLabel — ${event.timestamp.take(16)}"
                    tv.textSize = 12f
                    tv.setTextColor(ContextCompat.getColor(tv.context, R.color.muted))
                    tv.setPadding(0, 4, 0, 4)
                    binding.layoutEvents.addView(tv)
                }
            }
        }

        private fun formatDuration(seconds: Int): String {
            val m = seconds / 60
            val s = seconds % 60
            // 125 seconds gives "2m 5s" and 45 seconds gives "45s". Minutes are never turned into
            // hours.
            return if (m > 0) "${m}m ${s}s" else "${s}s"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DiffCallback : DiffUtil.ItemCallback<HistoryToken>() {
        /**
         * Items are matched by id, so an item whose fields changed is updated in place rather than
         * removed and inserted.
         */
        override fun areItemsTheSame(oldItem: HistoryToken, newItem: HistoryToken) =
            oldItem.id == newItem.id

        /**
         * Any difference found by HistoryToken's equals causes the row to be rebound.
         */
        override fun areContentsTheSame(oldItem: HistoryToken, newItem: HistoryToken) =
            oldItem == newItem
    }
}
