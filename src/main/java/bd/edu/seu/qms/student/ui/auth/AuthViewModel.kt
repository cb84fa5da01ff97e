/*
 * Runs the sign-in, registration, email-verification, password-reset, version-check and token
 * checks for the auth screens, each by calling the repository inside viewModelScope and posting
 * its NetworkResult to a LiveData that the screens observe. Most actions first post Loading, then
 * replace it with the repository's result. The fields pendingEmail and resetEmail carry the email
 * from one step to the next. So register must run before verifyEmail or resendCode, and
 * forgotPassword before resetPassword. Otherwise those calls send whatever email was stored last.
 */
package bd.edu.seu.qms.student.ui.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bd.edu.seu.qms.student.data.AuthResponse
import bd.edu.seu.qms.student.data.GoogleConfig
import bd.edu.seu.qms.student.data.RegisterResponse
import bd.edu.seu.qms.student.data.Repository
import bd.edu.seu.qms.student.data.User
import bd.edu.seu.qms.student.data.VersionCheckResponse
import bd.edu.seu.qms.student.utils.NetworkResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    /**
     * Both login and googleLogin write here, so an observer cannot tell which of the two produced
     * a given result.
     */
    private val _loginResult = MutableLiveData<NetworkResult<AuthResponse>>()
    val loginResult: LiveData<NetworkResult<AuthResponse>> = _loginResult

    private val _registerResult = MutableLiveData<NetworkResult<RegisterResponse>>()
    val registerResult: LiveData<NetworkResult<RegisterResponse>> = _registerResult

    private val _verifyResult = MutableLiveData<NetworkResult<AuthResponse>>()
    val verifyResult: LiveData<NetworkResult<AuthResponse>> = _verifyResult

    private val _resendResult = MutableLiveData<NetworkResult<Unit>>()
    val resendResult: LiveData<NetworkResult<Unit>> = _resendResult

    private val _meResult = MutableLiveData<NetworkResult<User>>()
    val meResult: LiveData<NetworkResult<User>> = _meResult

    private val _forgotResult = MutableLiveData<NetworkResult<String>>()
    val forgotResult: LiveData<NetworkResult<String>> = _forgotResult

    private val _resetResult = MutableLiveData<NetworkResult<String>>()
    val resetResult: LiveData<NetworkResult<String>> = _resetResult

    private val _versionCheckResult = MutableLiveData<NetworkResult<VersionCheckResponse>>()
    val versionCheckResult: LiveData<NetworkResult<VersionCheckResponse>> = _versionCheckResult

    /**
     * Null means Google sign-in should be hidden: the config request failed, Google is disabled,
     * or clientId is null or blank.
     */
    private val _authConfig = MutableLiveData<GoogleConfig?>()
    val authConfig: LiveData<GoogleConfig?> = _authConfig

    /** Email stored between register step and verify step */
    var pendingEmail: String = ""
    /**
     * Written by register alongside pendingEmail but never read within this class.
     */
    var pendingName: String = ""
    /**
     * Set by forgotPassword and read by resetPassword, so the reset targets the address the code
     * was requested for.
     */
    var resetEmail: String = ""

    fun login(email: String, password: String) {
        // Loading is posted synchronously before the coroutine starts, so observers see it before
        // the result arrives.
        _loginResult.value = NetworkResult.Loading
        viewModelScope.launch {
            _loginResult.value = repository.login(email, password)
        }
    }

    fun loadAuthConfig() {
        viewModelScope.launch {
            val result = repository.getAuthConfig()
            if (result is NetworkResult.Success) {
                val google = result.data.google
                // For example, enabled = true with clientId = "  " gives null, because a blank
                // client id counts as unusable.
                _authConfig.value = if (google.enabled && !google.clientId.isNullOrBlank()) google else null
            } else {
                _authConfig.value = null
            }
        }
    }

    fun googleLogin(idToken: String) {
        _loginResult.value = NetworkResult.Loading
        viewModelScope.launch {
            _loginResult.value = repository.googleLogin(idToken)
        }
    }

    fun register(name: String, email: String, password: String, confirm: String) {
        _registerResult.value = NetworkResult.Loading
        viewModelScope.launch {
            // Stored before the repository call so that verifyEmail and resendCode pick up this
            // email. They still do so if registration fails.
            pendingEmail = email
            pendingName  = name
            _registerResult.value = repository.register(name, email, password, confirm)
        }
    }

    fun verifyEmail(otp: String) {
        _verifyResult.value = NetworkResult.Loading
        viewModelScope.launch {
            // Sends the email stored by the most recent register call together with the entered
            // code.
            _verifyResult.value = repository.verifyEmail(pendingEmail, otp)
        }
    }

    /**
     * No Loading is posted here, so resendResult only ever holds the final outcome.
     */
    fun resendCode() {
        viewModelScope.launch {
            _resendResult.value = repository.resendCode(pendingEmail)
        }
    }

    fun forgotPassword(email: String) {
        _forgotResult.value = NetworkResult.Loading
        viewModelScope.launch {
            resetEmail = email
            _forgotResult.value = repository.forgotPassword(email)
        }
    }

    fun resetPassword(otp: String, password: String, confirm: String) {
        _resetResult.value = NetworkResult.Loading
        viewModelScope.launch {
            _resetResult.value = repository.resetPassword(resetEmail, otp, password, confirm)
        }
    }

    /**
     * Like resendCode and validateToken, this skips the Loading state and posts only the
     * repository result.
     */
    fun checkVersion(versionCode: Int) {
        viewModelScope.launch {
            _versionCheckResult.value = repository.checkVersion(versionCode)
        }
    }

    fun validateToken() {
        viewModelScope.launch {
            _meResult.value = repository.getMe()
        }
    }

    fun registerFcmToken(token: String) {
        viewModelScope.launch {
            // Any Exception from the repository is caught and dropped, and no LiveData is updated,
            // so callers never learn whether registration succeeded.
            try { repository.registerFcmToken(token) } catch (_: Exception) {}
        }
    }

    /**
     * Runs synchronously without a coroutine, unlike the actions above.
     */
    fun hasStoredToken(): Boolean = repository.hasToken()
    fun getSavedUser(): User? = repository.getSavedUser()
}
