package bd.edu.seu.qms.student.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import bd.edu.seu.qms.student.R

fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

private const val NO_INTERNET_TAG = "no_internet"

/** Lays the offline banner over the screen's root; its retry button runs [onRetry]. */
fun Fragment.showNoInternet(root: View, onRetry: () -> Unit) {
    val parent = root as ViewGroup
    val banner = parent.findViewWithTag(NO_INTERNET_TAG)
        ?: LayoutInflater.from(parent.context).inflate(R.layout.fragment_no_internet, parent, false).also {
            it.tag = NO_INTERNET_TAG
            parent.addView(it)
        }
    banner.findViewById<View>(R.id.btnRetry).setOnClickListener { onRetry() }
}

fun Fragment.hideNoInternet(root: View) {
    (root as ViewGroup).findViewWithTag<View>(NO_INTERNET_TAG)?.let { root.removeView(it) }
}
