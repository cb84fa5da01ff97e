/*
 * Wraps the student app's ApiService calls so that callers get a NetworkResult (Success, Error,
 * Unauthorized or NoInternet) instead of exceptions or raw HTTP responses. Each public suspend
 * method runs its request inside safeApiCall, which turns connection failures into NoInternet and
 * other exceptions into Error while letting coroutine cancellation through. The auth methods keep
 * session state in TokenManager: a successful login, Google login or email verification stores the
 * token and then the user, and logout or clearSession wipes both. The local accessors at the end
 * read that same stored state without touching the network.
 */
package bd.edu.seu.qms.student.data

import android.util.Log
import bd.edu.seu.qms.student.api.ApiService
import bd.edu.seu.qms.student.utils.NetworkResult
import bd.edu.seu.qms.student.utils.TokenManager
import bd.edu.seu.qms.student.utils.parseError
import com.google.gson.JsonSyntaxException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException

/**
 * One shared instance per injection graph, so every caller reads and writes the same TokenManager
 * session through it.
 */
@Singleton
class Repository @Inject constructor(
    private val api: ApiService,
    private val tokenManager: TokenManager
) {

    // ═══ AUTH ════════════════════════════════════════════════════════════════

    suspend fun login(email: String, password: String): NetworkResult<AuthResponse> = safeApiCall {
        // A successful status with an empty body falls to the error branch, so Success always
        // carries a non-null AuthResponse.
        val res = api.login(LoginRequest(email, password))
        if (res.isSuccessful && res.body() != null) {
            val data = res.body()!!
            // Save token
            tokenManager.saveToken(data.token)
            // Save user — from login response or fallback to the profile endpoint
            if (data.user != null) {
                tokenManager.saveUser(data.user)
            } else {
                // Backend didn't include user in login response — fetch it
                try {
                    // Runs only after saveToken, so the token is already stored when the profile
                    // request goes out. Any failure here is swallowed, and the login still returns
                    // Success with the token kept but possibly no saved user.
                    val meRes = api.getMe()
                    if (meRes.isSuccessful) {
                        meRes.body()?.data?.let { tokenManager.saveUser(it) }
                    }
                } catch (_: Exception) { /* non-blocking — token is saved, user fetch is best-effort */ }
            }
            NetworkResult.Success(data)
        } else {
            NetworkResult.Error(parseError(res))
        }
    }

    suspend fun getAuthConfig(): NetworkResult<AuthConfig> = safeApiCall {
        val res = api.getAuthConfig()
        if (res.isSuccessful && res.body() != null) NetworkResult.Success(res.body()!!)
        else NetworkResult.Error(parseError(res))
    }

    suspend fun googleLogin(idToken: String): NetworkResult<AuthResponse> = safeApiCall {
        val res = api.googleLogin(GoogleLoginRequest(idToken))
        if (res.isSuccessful && res.body() != null) {
            val data = res.body()!!
            // Same order as login: the token is saved first, then the user from the response, and
            // the profile endpoint is the fallback when the response has no user.
            tokenManager.saveToken(data.token)
            if (data.user != null) {
                tokenManager.saveUser(data.user)
            } else {
                // Fallback: fetch user profile
                try {
                    val meRes = api.getMe()
                    if (meRes.isSuccessful) {
                        meRes.body()?.data?.let { tokenManager.saveUser(it) }
                    }
                } catch (_: Exception) { /* best-effort */ }
            }
            NetworkResult.Success(data)
        } else {
            NetworkResult.Error(parseError(res))
        }
    }

    suspend fun register(
        name: String, email: String, password: String, confirm: String
    ): NetworkResult<RegisterResponse> = safeApiCall {
        val res = api.register(RegisterRequest(name, email, password, confirm))
        if (res.isSuccessful && res.body() != null) NetworkResult.Success(res.body()!!)
        else NetworkResult.Error(parseError(res))
    }

    suspend fun verifyEmail(email: String, otp: String): NetworkResult<AuthResponse> = safeApiCall {
        val res = api.verifyEmail(VerifyEmailRequest(email, otp))
        if (res.isSuccessful && res.body() != null) {
            val data = res.body()!!
            // Unlike login, there is no profile fallback here; if the response has no user, only
            // the token is stored.
            tokenManager.saveToken(data.token)
            data.user?.let { tokenManager.saveUser(it) }
            NetworkResult.Success(data)
        } else {
            NetworkResult.Error(parseError(res))
        }
    }

    suspend fun forgotPassword(email: String): NetworkResult<String> = safeApiCall {
        val res = api.forgotPassword(ForgotPasswordRequest(email))
        // Any successful status counts, even with no body, and the fixed text stands in when the
        // server sends no message.
        if (res.isSuccessful) NetworkResult.Success(res.body()?.message ?: "Reset link sent if email exists")
        else NetworkResult.Error(parseError(res))
    }

    suspend fun resetPassword(
        email: String, otp: String, password: String, confirm: String
    ): NetworkResult<String> = safeApiCall {
        val res = api.resetPassword(ResetPasswordRequest(email, otp, password, confirm))
        if (res.isSuccessful) NetworkResult.Success(res.body()?.message ?: "Password reset successfully")
        else NetworkResult.Error(parseError(res))
    }

    suspend fun resendCode(email: String): NetworkResult<Unit> = safeApiCall {
        val res = api.resendCode(ResendCodeRequest(email))
        if (res.isSuccessful) NetworkResult.Success(Unit)
        else NetworkResult.Error(parseError(res))
    }

    suspend fun logout(): NetworkResult<Unit> = safeApiCall {
        // The finally block clears the stored session whether the server call succeeds, fails or
        // throws, and the method then reports Success either way.
        try { api.logout() } catch (_: Exception) {} finally { tokenManager.clearAll() }
        NetworkResult.Success(Unit)
    }

    suspend fun getMe(): NetworkResult<User> = safeApiCall {
        val res = api.getMe()
        // Only getMe maps a 401 to Unauthorized. Other failures, and a success whose data is null,
        // give the same fixed message instead of parseError.
        if (res.isSuccessful) {
            val user = res.body()?.data
            if (user != null) {
                tokenManager.saveUser(user)
                NetworkResult.Success(user)
            } else NetworkResult.Error("Failed to load profile")
        } else if (res.code() == 401) {
            NetworkResult.Unauthorized
        } else {
            NetworkResult.Error("Failed to load profile")
        }
    }

    suspend fun updateProfile(name: String, phone: String?): NetworkResult<User> = safeApiCall {
        val res = api.updateProfile(UpdateProfileRequest(name, phone))
        if (res.isSuccessful && res.body() != null) {
            val body = res.body()!!
            // Extract user from response — try .user first, then build from response fields, else keep the saved user
            val user = body.user ?: run {
                val existing = tokenManager.getUser()
                if (body.name != null) {
                    User(
                        id = body.id ?: existing?.id ?: 0,
                        name = body.name,
                        email = body.email ?: existing?.email ?: "",
                        role = existing?.role ?: "student",
                        studentId = body.studentId ?: existing?.studentId,
                        phone = body.phone ?: existing?.phone,
                    )
                } else existing
            }
            if (user != null) {
                tokenManager.saveUser(user)
            }
            NetworkResult.Success(user ?: tokenManager.getUser()!!)
        } else {
            NetworkResult.Error(parseError(res))
        }
    }

    suspend fun changePassword(current: String, new: String, confirm: String): NetworkResult<Unit> = safeApiCall {
        val res = api.changePassword(ChangePasswordRequest(current, new, confirm))
        if (res.isSuccessful) NetworkResult.Success(Unit)
        else NetworkResult.Error(parseError(res))
    }

    // ═══ DEPARTMENTS ═════════════════════════════════════════════════════════

    suspend fun getDepartments(): NetworkResult<List<Department>> = safeApiCall {
        val res = api.getDepartments()
        // A success whose data is null is treated the same as an HTTP failure and yields the fixed
        // error message.
        val data = if (res.isSuccessful) res.body()?.data else null
        if (data != null) NetworkResult.Success(data)
        else NetworkResult.Error("Failed to load departments")
    }

    suspend fun getDepartmentDetail(id: Int): NetworkResult<Department> = safeApiCall {
        val res = api.getDepartmentQueue(id)
        val data = if (res.isSuccessful) res.body()?.data else null
        if (data != null) NetworkResult.Success(data)
        else NetworkResult.Error("Failed to load department")
    }

    // ═══ TOKENS ══════════════════════════════════════════════════════════════

    suspend fun getActiveToken(): NetworkResult<TokenResponse?> = safeApiCall {
        val res = api.getActiveToken()
        // A missing body or data gives Success(null), so having no active token is not an error.
        if (res.isSuccessful) NetworkResult.Success(res.body()?.data)
        else NetworkResult.Error("Failed to load token")
    }

    suspend fun generateToken(departmentId: Int): NetworkResult<TokenResponse> = safeApiCall {
        val res = api.generateToken(GenerateTokenRequest(departmentId))
        // Failures are reported through parseError, so the server's own message can reach the
        // user.
        val data = if (res.isSuccessful) res.body()?.data else null
        if (data != null) NetworkResult.Success(data)
        else NetworkResult.Error(parseError(res))
    }

    suspend fun getTokenStatus(tokenId: Int): NetworkResult<TokenStatusResponse> = safeApiCall {
        val res = api.getTokenStatus(tokenId)
        val data = if (res.isSuccessful) res.body()?.data else null
        if (data != null) NetworkResult.Success(data)
        else NetworkResult.Error("Failed to get status")
    }

    suspend fun cancelToken(tokenId: Int): NetworkResult<Unit> = safeApiCall {
        val res = api.cancelToken(tokenId)
        if (res.isSuccessful) NetworkResult.Success(Unit)
        else NetworkResult.Error(parseError(res))
    }

    /**
     * Returns the whole paginated body rather than only its data. Page numbering starts at 1 by
     * default.
     */
    suspend fun getTokenHistory(page: Int = 1): NetworkResult<PaginatedResponse<HistoryToken>> = safeApiCall {
        val res = api.getTokenHistory(page)
        if (res.isSuccessful && res.body() != null) NetworkResult.Success(res.body()!!)
        else NetworkResult.Error("Failed to load history")
    }

    // ═══ NOTIFICATIONS ═══════════════════════════════════════════════════════

    suspend fun registerFcmToken(fcmToken: String): NetworkResult<Unit> = safeApiCall {
        // Neither the exception nor the response status is checked, so this method reports Success
        // even when registration failed.
        try { api.registerFcmToken(FcmTokenRequest(fcmToken)) } catch (_: Exception) {}
        NetworkResult.Success(Unit) // non-blocking
    }

    suspend fun togglePush(enabled: Boolean): NetworkResult<Unit> = safeApiCall {
        val res = api.togglePushNotifications(PushToggleRequest(enabled))
        if (res.isSuccessful) NetworkResult.Success(Unit)
        else NetworkResult.Error("Failed to update push settings")
    }

    // ═══ WEBSOCKET CONFIG ════════════════════════════════════════════════════
    // Fetches WS config from backend. Falls back to hardcoded production
    // values if the endpoint is unreachable or returns an error.

    suspend fun getWsConfig(): NetworkResult<WsConfig> = safeApiCall {
        // Exceptions from this call are caught here instead of in safeApiCall, so an unreachable
        // endpoint yields the fallback config rather than NoInternet or Error.
        val res = try {
            api.getWsConfig()
        } catch (e: Exception) {
            Log.w("Repository", "WS config fetch failed, using fallback: ${e.message}")
            // The labelled return leaves only the lambda, handing the fallback to safeApiCall as a
            // normal result.
            return@safeApiCall NetworkResult.Success(productionWsConfig())
        }
        if (res.isSuccessful && res.body() != null) {
            NetworkResult.Success(res.body()!!)
        } else {
            // Endpoint returned error — use fallback
            NetworkResult.Success(productionWsConfig())
        }
    }

    /**
     * Fixed connection values used by both fallback paths in getWsConfig.
     */
    private fun productionWsConfig() = WsConfig(
        host = "ws.realtime-host.example",
        port = 443,
        appKey = "YOUR_REVERB_APP_KEY",
        cluster = "mt1",
        scheme = "https",
    )

    // ═══ VERSION CHECK ══════════════════════════════════════════════════════

    suspend fun checkVersion(versionCode: Int): NetworkResult<VersionCheckResponse> = safeApiCall {
        val res = api.checkVersion(currentVersion = versionCode)
        // An error response reports "no update available" rather than an Error. Exceptions still
        // reach safeApiCall and become NoInternet or Error.
        if (res.isSuccessful && res.body() != null) NetworkResult.Success(res.body()!!)
        else NetworkResult.Success(VersionCheckResponse(updateAvailable = false))
    }

    // ═══ LOCAL ═══════════════════════════════════════════════════════════════

    fun getSavedUser(): User? = tokenManager.getUser()
    /**
     * Checks only that some token is stored, not whether the server still accepts it.
     */
    fun hasToken(): Boolean = tokenManager.getToken() != null
    fun clearSession() = tokenManager.clearAll()

    // ═══ SAFE API CALL ═══════════════════════════════════════════════════════

    private suspend fun <T> safeApiCall(call: suspend () -> NetworkResult<T>): NetworkResult<T> {
        // The order of the catch clauses matters. The specific network exceptions must come before
        // the general Exception clause, or they would be reported as Error instead of NoInternet.
        return try {
            call()
        } catch (_: UnknownHostException) {
            NetworkResult.NoInternet
        } catch (_: SocketTimeoutException) {
            // A timeout is reported the same as having no connection.
            NetworkResult.NoInternet
        } catch (_: ConnectException) {
            NetworkResult.NoInternet
        } catch (e: JsonSyntaxException) {
            // Malformed JSON is logged with its details, while the caller gets a fixed, generic
            // message.
            Log.e("Repository", "JSON parse error: ${e.message}")
            NetworkResult.Error("Response format error")
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates. Without this, the general clause
            // below would turn cancellation into an Error result.
            throw e
        } catch (e: Exception) {
            // Falls back to the fixed text when the exception has no localized message.
            NetworkResult.Error(e.localizedMessage ?: "Something went wrong")
        }
    }
}
