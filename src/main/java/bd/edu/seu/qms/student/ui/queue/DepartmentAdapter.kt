/*
 * Renders departments in a RecyclerView as open, "No Counters" or closed rows, and forwards taps
 * to onClick for every row except closed ones. Rows are matched by id and compared by equality, so
 * a department whose data changes is rebound in place. Each of the three branches in bind sets the
 * status text, colours, dot tint, visibility, alpha, lock icon and click listener. Recycled
 * holders would otherwise keep the previous department's look and listener.
 */
package bd.edu.seu.qms.student.ui.queue

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bd.edu.seu.qms.student.R
import bd.edu.seu.qms.student.data.Department
import bd.edu.seu.qms.student.databinding.ItemDepartmentBinding

/**
 * onClick receives the bound department and is never wired up for closed rows.
 */
class DepartmentAdapter(
    private val onClick: (Department) -> Unit
) : ListAdapter<Department, DepartmentAdapter.ViewHolder>(DiffCallback()) {

    inner class ViewHolder(private val binding: ItemDepartmentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(dept: Department) {
            binding.tvDeptName.text = dept.name
            binding.tvDeptCode.text = dept.code
            binding.tvWaitingCount.text = "${dept.waitingCount} waiting"

            // A missing counters object counts as zero open and zero total, so that department
            // falls to the orange or closed branch.
            val openCounters = dept.counters?.open ?: 0
            val totalCounters = dept.counters?.total ?: 0
            // effectivelyOpen = at least 1 counter open
            val effectivelyOpen = openCounters > 0

            if (effectivelyOpen) {
                // ── GREEN: Open ─────────────────────────────────────
                binding.tvStatus.text = "Open"
                binding.tvStatus.setTextColor(ContextCompat.getColor(binding.root.context, R.color.success))
                binding.statusDot.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(binding.root.context, R.color.success)
                )
                binding.tvOpenTime.visibility = View.VISIBLE
                binding.tvOpenTime.text = "$openCounters of $totalCounters counters open"
                binding.tvOpenTime.setTextColor(ContextCompat.getColor(binding.root.context, R.color.muted))
                binding.ivLock.visibility = View.GONE
                binding.root.alpha = 1f
                binding.root.setOnClickListener { onClick(dept) }

            } else if (!effectivelyOpen && dept.waitingCount > 0) {
                // ── ORANGE: No counters open but people are waiting ──
                binding.tvStatus.text = "No Counters"
                // This branch is reached only when no counter is open but waitingCount is
                // positive. The row stays tappable but is dimmed to 0.85 alpha.
                binding.tvStatus.setTextColor(ContextCompat.getColor(binding.root.context, R.color.warning))
                binding.statusDot.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(binding.root.context, R.color.warning)
                )
                binding.tvOpenTime.visibility = View.VISIBLE
                // The literal 0 is accurate because this branch requires openCounters to be zero.
                binding.tvOpenTime.text = "0 of $totalCounters counters open"
                binding.tvOpenTime.setTextColor(ContextCompat.getColor(binding.root.context, R.color.warning))
                binding.ivLock.visibility = View.GONE
                binding.root.alpha = 0.85f
                binding.root.setOnClickListener { onClick(dept) }

            } else {
                // ── RED/MUTED: Closed ────────────────────────────────
                binding.tvStatus.text = "Closed"
                binding.tvStatus.setTextColor(ContextCompat.getColor(binding.root.context, R.color.muted))
                binding.statusDot.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(binding.root.context, R.color.muted)
                )
                binding.tvOpenTime.visibility = View.VISIBLE
                // A non-null opensAt is shown as "Opens" plus the formatted time. A null opensAt
                // shows "Currently closed".
                binding.tvOpenTime.text = dept.opensAt?.let { "Opens ${formatTime(it)}" } ?: "Currently closed"
                binding.tvOpenTime.setTextColor(ContextCompat.getColor(binding.root.context, R.color.muted))
                binding.ivLock.visibility = View.VISIBLE
                binding.root.alpha = 0.5f
                // Clearing the listener stops a recycled holder from keeping the tap handler of a
                // previously bound open row.
                binding.root.setOnClickListener(null)
            }
        }

        /**
         * Only the first two colon-separated parts are read, so "09:00:00" formats the same as
         * "09:00". Any split or parse failure returns the input unchanged, for example "noon"
         * stays "noon".
         */
        private fun formatTime(time: String?): String {
            if (time == null) return "—"
            return try {
                val p = time.split(":")
                val h = p[0].toInt(); val m = p[1].toInt()
                // Hours 12 through 23 are PM, so "12:00" becomes "12:00 PM".
                val amPm = if (h < 12) "AM" else "PM"
                // Hour 0 maps to 12 and hours 13 to 23 subtract 12. For example, "13:05" gives
                // "01:05 PM" and "00:30" gives "12:30 AM".
                val h12 = if (h == 0) 12 else if (h > 12) h - 12 else h
                "%02d:%02d %s".format(h12, m, amPm)
            } catch (e: Exception) { time }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ItemDepartmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position))

    class DiffCallback : DiffUtil.ItemCallback<Department>() {
        // Matching on id lets DiffUtil treat an updated department as the same row rather than a
        // remove plus insert.
        override fun areItemsTheSame(oldItem: Department, newItem: Department) = oldItem.id == newItem.id
        // Content comparison relies on Department's equals, so any field it compares triggers a
        // rebind when it changes.
        override fun areContentsTheSame(oldItem: Department, newItem: Department) = oldItem == newItem
    }
}
