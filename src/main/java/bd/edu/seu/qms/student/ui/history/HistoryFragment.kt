/*
 * Shows the student's past tokens in a paged list backed by HistoryViewModel. Page 1 is requested
 * when the view is created and on pull-to-refresh, and further pages are requested when the last
 * row scrolls into view. Every history value drives the refresh spinner. A success resubmits the
 * view model's accumulated tokens, not only the page just received, and toggles the empty state.
 */
package bd.edu.seu.qms.student.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bd.edu.seu.qms.student.databinding.FragmentHistoryBinding
import bd.edu.seu.qms.student.utils.NetworkResult
import bd.edu.seu.qms.student.utils.hideNoInternet
import bd.edu.seu.qms.student.utils.showNoInternet
import bd.edu.seu.qms.student.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class HistoryFragment : Hilt_HistoryFragment() {

    private var _binding: FragmentHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, unlike the auth screens' activity-shared ViewModel, so the loaded
     * pages last only as long as this fragment does.
     */
    private val viewModel: HistoryViewModel by viewModels()
    private lateinit var historyAdapter: HistoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        observeViewModel()
        viewModel.refresh()
    }

    private fun setupRecyclerView() {
        historyAdapter = HistoryAdapter()
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvHistory.layoutManager = layoutManager
        binding.rvHistory.adapter = historyAdapter
        // The next page is asked for once the last row is on screen; the view model stops at
        // meta's last_page.
        binding.rvHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // For example with 20 rows the check passes when position 19 is visible; with no
                // rows both sides are -1. The view model loads only while currentPage is below
                // lastPage and skips calls during a running request.
                if (layoutManager.findLastVisibleItemPosition() == historyAdapter.itemCount - 1) {
                    viewModel.loadNextPage()
                }
            }
        })
    }

    private fun observeViewModel() {
        // Next-page loads also post Loading, so the swipe-refresh spinner shows while they run.
        viewModel.history.observe(viewLifecycleOwner) { result ->
            binding.swipeRefresh.isRefreshing = result is NetworkResult.Loading
            when (result) {
                is NetworkResult.Success -> {
                    // A success removes any no-internet notice shown earlier; an Error only shows
                    // a toast and leaves the current rows.
                    hideNoInternet(binding.root)
                    historyAdapter.submitList(viewModel.tokens)
                    binding.layoutEmpty.visibility =
                        if (viewModel.tokens.isEmpty()) View.VISIBLE else View.GONE
                }
                is NetworkResult.NoInternet -> showNoInternet(binding.root) { viewModel.refresh() }
                is NetworkResult.Error -> showToast(result.message)
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
