/*
 * Shows departments from QueueViewModel, filtered on the device by a status chip and a search box,
 * and opens a detail bottom sheet when one is tapped. onViewCreated wires the list, filters,
 * search box and observer, then asks the view model to load departments and check for an active
 * token. Load results arrive through the departments LiveData. On success the full list is cached
 * in allDepartments, and each filter or search change re-runs getFilteredDepartments over that
 * cache instead of loading again. The view binding is valid only between onCreateView and
 * onDestroyView.
 */
package bd.edu.seu.qms.student.ui.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import bd.edu.seu.qms.student.R
import bd.edu.seu.qms.student.data.Department
import bd.edu.seu.qms.student.databinding.FragmentQueueBinding
import bd.edu.seu.qms.student.utils.hideNoInternet
import bd.edu.seu.qms.student.utils.showNoInternet
import bd.edu.seu.qms.student.utils.showToast
import bd.edu.seu.qms.student.utils.NetworkResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class QueueFragment : Hilt_QueueFragment() {

    private var _binding: FragmentQueueBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding, so it must
     * only be touched while the view exists.
     */
    private val binding get() = _binding!!
    private val viewModel: QueueViewModel by viewModels()
    private lateinit var departmentAdapter: DepartmentAdapter
    /**
     * Holds the last successful load, unfiltered. It stays empty until the first Success, so
     * typing a search before then shows the empty label.
     */
    private var allDepartments = listOf<Department>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQueueBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupFilters()
        setupSearch()
        observeViewModel()
        viewModel.loadDepartments()
        viewModel.checkActiveToken()
    }

    private fun setupRecyclerView() {
        departmentAdapter = DepartmentAdapter { department ->
            onDepartmentClicked(department)
        }
        binding.rvDepartments.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = departmentAdapter
        }
    }

    private fun setupFilters() {
        binding.chipAll.setOnClickListener {
            // Only the filter value changes and the list is redrawn from the cache. No network
            // request is made.
            viewModel.filterStatus = "all"
            refreshList()
        }
        binding.chipOpen.setOnClickListener {
            viewModel.filterStatus = "open"
            refreshList()
        }
        binding.chipClosed.setOnClickListener {
            viewModel.filterStatus = "closed"
            refreshList()
        }
    }

    private fun setupSearch() {
        binding.etSearch.doAfterTextChanged { text ->
            viewModel.searchQuery = text.toString()
            refreshList()
        }
    }

    private fun refreshList() {
        val filtered = viewModel.getFilteredDepartments(allDepartments)
        departmentAdapter.submitList(filtered)
        // The empty label shows whenever filtering leaves nothing, for example a search that
        // matches no department, even though allDepartments is not empty.
        binding.tvEmpty.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun onDepartmentClicked(department: Department) {
        val sheet = DepartmentDetailBottomSheet.newInstance(department.id)
        // Called by the sheet after a token is made, and moves the user to the home destination
        // where that token is tracked.
        sheet.setOnTokenGeneratedListener {
            findNavController().navigate(R.id.nav_home)
            showToast("Token generated! Track it on your home screen.")
        }
        sheet.show(childFragmentManager, "DepartmentDetail")
    }

    private fun observeViewModel() {
        viewModel.departments.observe(viewLifecycleOwner) { result ->
            if (result !is NetworkResult.Loading) binding.swipeRefresh.isRefreshing = false
            when (result) {
                is NetworkResult.Success -> {
                    hideNoInternet(binding.root)
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                    binding.rvDepartments.visibility = View.VISIBLE
                    // Caching the list lets later filter and search changes work without another
                    // load.
                    allDepartments = result.data
                    refreshList()
                }
                is NetworkResult.NoInternet -> {
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                    binding.rvDepartments.visibility = View.VISIBLE
                    // The retry action on the no-internet view calls loadDepartments again, which
                    // puts the screen back through the Loading state.
                    showNoInternet(binding.root) { viewModel.loadDepartments() }
                }
                is NetworkResult.Error -> {
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                    binding.rvDepartments.visibility = View.VISIBLE
                    showToast(result.message)
                }
                is NetworkResult.Loading -> {
                    binding.shimmerLayout.visibility = View.VISIBLE
                    binding.shimmerLayout.startShimmer()
                    binding.rvDepartments.visibility = View.GONE
                    // Hidden while loading, and refreshList sets it again once data arrives.
                    binding.tvEmpty.visibility = View.GONE
                }
                is NetworkResult.Unauthorized -> Unit
            }
        }

        // Pull to refresh
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadDepartments()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment, which can outlive its view, keeps no reference to
        // destroyed views.
        _binding = null
    }
}
