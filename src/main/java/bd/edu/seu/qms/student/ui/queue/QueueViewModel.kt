/*
 * Holds the queue screen's state: the department list, one department's detail, a token-generation
 * result and whether the student already has an active token, each exposed as read-only LiveData
 * backed by a private mutable field. Each loader sets Loading at once, then a viewModelScope
 * coroutine stores the repository's result, so observers see Loading before the outcome.
 * searchQuery and filterStatus are plain fields read only by getFilteredDepartments, so callers
 * must refilter after changing them.
 */
package bd.edu.seu.qms.student.ui.queue

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bd.edu.seu.qms.student.data.Department
import bd.edu.seu.qms.student.data.Repository
import bd.edu.seu.qms.student.data.TokenResponse
import bd.edu.seu.qms.student.utils.NetworkResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class QueueViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    private val _departments = MutableLiveData<NetworkResult<List<Department>>>()
    val departments: LiveData<NetworkResult<List<Department>>> = _departments

    private val _selectedDepartment = MutableLiveData<NetworkResult<Department>>()
    val selectedDepartment: LiveData<NetworkResult<Department>> = _selectedDepartment

    private val _generateResult = MutableLiveData<NetworkResult<TokenResponse>>()
    val generateResult: LiveData<NetworkResult<TokenResponse>> = _generateResult

    /**
     * Starts false, so the UI sees no active token until checkActiveToken finishes; that check
     * posts no Loading state.
     */
    private val _hasActiveToken = MutableLiveData<Boolean>(false)
    val hasActiveToken: LiveData<Boolean> = _hasActiveToken

    var searchQuery: String = ""
    /**
     * "all" applies no status filter; only "open" and "closed" narrow the list, and any other
     * value keeps every department.
     */
    var filterStatus: String = "all"

    fun loadDepartments() {
        _departments.value = NetworkResult.Loading
        viewModelScope.launch {
            val result = repository.getDepartments()
            _departments.value = result
        }
    }

    fun selectDepartment(departmentId: Int) {
        _selectedDepartment.value = NetworkResult.Loading
        viewModelScope.launch {
            val result = repository.getDepartmentDetail(departmentId)
            _selectedDepartment.value = result
        }
    }

    fun generateToken(departmentId: Int) {
        _generateResult.value = NetworkResult.Loading
        viewModelScope.launch {
            val result = repository.generateToken(departmentId)
            _generateResult.value = result
        }
    }

    fun checkActiveToken() {
        viewModelScope.launch {
            val result = repository.getActiveToken()
            // True only for a Success whose data is non-null; any other result counts as no active
            // token.
            _hasActiveToken.value = result is NetworkResult.Success && result.data != null
        }
    }

    fun getFilteredDepartments(all: List<Department>): List<Department> {
        // Filters the list passed in, not _departments. Example: searchQuery "cs" with
        // filterStatus "open" keeps an open department whose name or code contains "cs" in any
        // letter case.
        return all.filter { dept ->
            val matchesSearch = searchQuery.isEmpty() ||
                    dept.name.contains(searchQuery, ignoreCase = true) ||
                    dept.code.contains(searchQuery, ignoreCase = true)
            val matchesFilter = when (filterStatus) {
                "open" -> dept.isOpen
                "closed" -> !dept.isOpen
                else -> true
            }
            matchesSearch && matchesFilter
        }
    }
}
