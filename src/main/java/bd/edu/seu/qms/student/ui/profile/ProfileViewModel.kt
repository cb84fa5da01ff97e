/*
 * Exposes the results of loading the profile, logging out, updating the profile and changing the
 * password to the UI as read-only LiveData, each backed by a private mutable holder that only this
 * class writes. Most actions set their holder to Loading synchronously, then launch a coroutine in
 * viewModelScope that stores the repository's NetworkResult when it returns. If the same action is
 * called again before the first call finishes, the coroutine that finishes last sets the final
 * value.
 */
package bd.edu.seu.qms.student.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bd.edu.seu.qms.student.data.Repository
import bd.edu.seu.qms.student.data.User
import bd.edu.seu.qms.student.utils.NetworkResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    private val _user = MutableLiveData<NetworkResult<User>>()
    val user: LiveData<NetworkResult<User>> = _user

    private val _logoutResult = MutableLiveData<NetworkResult<Unit>>()
    val logoutResult: LiveData<NetworkResult<Unit>> = _logoutResult

    private val _updateResult = MutableLiveData<NetworkResult<User>>()
    val updateResult: LiveData<NetworkResult<User>> = _updateResult

    private val _passwordResult = MutableLiveData<NetworkResult<Unit>>()
    val passwordResult: LiveData<NetworkResult<Unit>> = _passwordResult

    fun loadProfile() {
        // Loading is set before the launch, so observers see the pending state before the
        // repository call starts.
        _user.value = NetworkResult.Loading
        viewModelScope.launch {
            _user.value = repository.getMe()
        }
    }

    fun logout() {
        viewModelScope.launch {
            // No Loading is emitted here, so observers see only the final logout result.
            _logoutResult.value = repository.logout()
        }
    }

    fun updateProfile(name: String, phone: String?) {
        _updateResult.value = NetworkResult.Loading
        viewModelScope.launch {
            _updateResult.value = repository.updateProfile(name, phone)
        }
    }

    fun changePassword(current: String, newPassword: String, confirm: String) {
        _passwordResult.value = NetworkResult.Loading
        viewModelScope.launch {
            _passwordResult.value = repository.changePassword(current, newPassword, confirm)
        }
    }

    fun togglePush(enabled: Boolean) {
        // The repository result is discarded, so no LiveData reports whether the toggle succeeded.
        viewModelScope.launch { repository.togglePush(enabled) }
    }

    /**
     * Reads synchronously on the caller's thread rather than inside a coroutine.
     */
    fun getSavedUser(): User? = repository.getSavedUser()
}
