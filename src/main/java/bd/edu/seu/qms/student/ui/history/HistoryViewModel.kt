package bd.edu.seu.qms.student.ui.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bd.edu.seu.qms.student.data.HistoryToken
import bd.edu.seu.qms.student.data.PaginatedResponse
import bd.edu.seu.qms.student.data.Repository
import bd.edu.seu.qms.student.utils.NetworkResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    /** Result of the last page request; the rows loaded so far are in [tokens]. */
    private val _history = MutableLiveData<NetworkResult<PaginatedResponse<HistoryToken>>>()
    val history: LiveData<NetworkResult<PaginatedResponse<HistoryToken>>> = _history

    var tokens: List<HistoryToken> = emptyList()
        private set

    /**
     * 0 means nothing loaded yet. With lastPage at 1, the first loadNextPage fetches page 1.
     */
    private var currentPage = 0
    private var lastPage = 1
    private var loading = false

    fun refresh() = load(1)

    fun loadNextPage() {
        // With currentPage 3 and lastPage 3, nothing is requested.
        if (currentPage < lastPage) load(currentPage + 1)
    }

    private fun load(page: Int) {
        // One request at a time; a refresh asked for meanwhile is covered by the running one.
        if (loading) return
        // Set before launch, so a second call made before the coroutine starts is refused.
        loading = true
        _history.value = NetworkResult.Loading
        viewModelScope.launch {
            val result = repository.getTokenHistory(page)
            if (result is NetworkResult.Success) {
                // Page 1 replaces the list, later pages are appended.
                tokens = if (page == 1) result.data.data else tokens + result.data.data
                // When meta is missing, the requested page counts as current and as last, so
                // paging stops there.
                currentPage = result.data.meta?.current_page ?: page
                lastPage = result.data.meta?.last_page ?: currentPage
            }
            // Cleared before the result is posted, so an observer reacting to it can start the
            // next load.
            loading = false
            // A failure leaves tokens and currentPage unchanged, so the next scroll or refresh
            // asks for the same page again.
            _history.value = result
        }
    }
}
