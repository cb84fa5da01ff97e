/*
 * Holds the student's current queue token for the home screen and keeps its live status updated
 * while the token is still in progress. loadActiveToken fetches the token and, if its status is
 * waiting, called, serving or recalled, starts tracking it: over a WebSocket when a JWT, a saved
 * user and the cached WebSocket config are all present, otherwise by polling every 30 seconds.
 * Once the socket reports connected, polling drops to a 60-second backup, and a socket error
 * switches it back to 30 seconds. The socket callback and the poll loop both write tokenStatus,
 * and on completed, cancelled or missed they call stopTracking and then loadActiveToken.
 * stopTracking resets all tracking state and also runs after a successful cancel and when the
 * ViewModel is cleared.
 */
package bd.edu.seu.qms.student.ui.home

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bd.edu.seu.qms.student.api.BASE_URL
import bd.edu.seu.qms.student.data.Department
import bd.edu.seu.qms.student.data.Repository
import bd.edu.seu.qms.student.data.TokenResponse
import bd.edu.seu.qms.student.data.TokenStatusResponse
import bd.edu.seu.qms.student.data.User
import bd.edu.seu.qms.student.data.WsConfig
import bd.edu.seu.qms.student.utils.NetworkResult
import bd.edu.seu.qms.student.utils.QueueWebSocketManager
import bd.edu.seu.qms.student.utils.TokenManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val repository: Repository,
    private val tokenManager: TokenManager
) : ViewModel() {

    companion object {
        private const val TAG                    = "SEU_HOMEVM"
        private const val POLL_INTERVAL_ACTIVE_MS = 30_000L  // Primary polling
        private const val POLL_INTERVAL_BACKUP_MS = 60_000L  // Backup when WS alive
    }

    private val _activeToken = MutableLiveData<NetworkResult<TokenResponse?>>()
    val activeToken: LiveData<NetworkResult<TokenResponse?>> = _activeToken

    /**
     * The WebSocket callback and the poll loop both post here, so the value is whichever update
     * arrived last.
     */
    internal val _tokenStatus = MutableLiveData<TokenStatusResponse?>()
    val tokenStatus: LiveData<TokenStatusResponse?> = _tokenStatus

    private val _cancelResult =
        MutableLiveData<NetworkResult<Unit>?>()
    val cancelResult: LiveData<NetworkResult<Unit>?> = _cancelResult

    private val _departments = MutableLiveData<List<Department>?>()
    val departments: LiveData<List<Department>?> = _departments

    // True while the token is being tracked (WebSocket or polling)
    private val _isLive = MutableLiveData(false)
    val isLive: LiveData<Boolean> = _isLive

    private val _usingWebSocket = MutableLiveData(false)
    val usingWebSocket: LiveData<Boolean> = _usingWebSocket

    /**
     * These four fields together describe the single current tracker, and startTracking's guard
     * reads them to decide whether a restart is needed.
     */
    private var pollingJob           : Job?                 = null
    private var webSocketManager     : QueueWebSocketManager? = null
    private var currentTrackingTokenId: Int?                = null
    private var wsConnected          : Boolean              = false

    // Fetched once at startup — needed for WebSocket connection
    private var cachedWsConfig       : WsConfig?            = null

    /**
     * Runs asynchronously and is never retried. If loadActiveToken starts tracking before this
     * finishes, or the request fails, cachedWsConfig is still null and tracking falls back to
     * polling only.
     */
    init { fetchWsConfig() }

    // ── WS Config (fetched once) ──────────────────────────────────────
    private fun fetchWsConfig() {
        viewModelScope.launch {
            val result = repository.getWsConfig()
            if (result is NetworkResult.Success) {
                cachedWsConfig = result.data
                Log.d(TAG, "WS config cached: ${result.data.host}:${result.data.port}")
            }
        }
    }

    // ── Active token ──────────────────────────────────────────────────
    fun loadActiveToken() {
        // Set before the coroutine launches so observers show loading before the request returns.
        _activeToken.value = NetworkResult.Loading
        viewModelScope.launch {
            val result = repository.getActiveToken()
            _activeToken.value = result
            if (result is NetworkResult.Success) {
                val token = result.data
                Log.d(TAG, "Active token: ${token?.tokenNumber} status=${token?.status}")
                // For example, a token with status "recalled" starts tracking, while a null token
                // or a "completed" token stops any current tracking.
                val isActive = token != null &&
                        token.status in listOf("waiting", "called", "serving", "recalled")

                if (isActive) {
                    // The token is non-null here because isActive already requires it.
                    startTracking(token!!.id)
                } else {
                    Log.d(TAG, "No trackable token")
                    stopTracking()
                }
            } else if (result is NetworkResult.Error) {
                Log.e(TAG, "getActiveToken error: ${result.message}")
            }
        }
    }

    fun loadDepartments() {
        viewModelScope.launch {
            val result = repository.getDepartments()
            if (result is NetworkResult.Success) _departments.value = result.data
        }
    }

    fun cancelToken(tokenId: Int) {
        viewModelScope.launch {
            _cancelResult.value = repository.cancelToken(tokenId)
            // Reads back the value stored just above. On failure, tracking keeps running and the
            // error stays in cancelResult for observers.
            if (_cancelResult.value is NetworkResult.Success) {
                stopTracking()
                // Publishing Success(null) makes observers treat the student as having no active
                // token.
                _activeToken.value = NetworkResult.Success(null)
            }
        }
    }

    // ── Tracking start / stop ─────────────────────────────────────────
    private fun startTracking(tokenId: Int) {
        // For example, a repeated loadActiveToken for token 42 while the socket is connected
        // returns here. While the socket is still connecting, wsConnected is false and no poll job
        // exists, so the tracker is torn down and rebuilt.
        if (currentTrackingTokenId == tokenId && (wsConnected || pollingJob?.isActive == true)) {
            Log.d(TAG, "Already tracking tokenId=$tokenId")
            return
        }
        // Clears the previous socket and poll job so that at most one tracker runs at a time.
        stopTracking()
        currentTrackingTokenId = tokenId

        Log.d(TAG, "Start tracking tokenId=$tokenId")

        // Try WebSocket first if we have the config and auth data
        val jwt  = tokenManager.getToken()
        val user = tokenManager.getUser()
        val wsConfig = cachedWsConfig

        // All three values are required; if any one is missing, the socket is skipped entirely.
        if (jwt != null && user != null && wsConfig != null) {
            connectWebSocket(tokenId, user.id, jwt, wsConfig)
        } else {
            // Fall back to polling immediately if we don't have WS credentials
            Log.w(TAG, "No WS credentials — using polling only")
            startPolling(tokenId, isPrimary = true)
        }
    }

    private fun connectWebSocket(tokenId: Int, userId: Int, jwt: String, wsConfig: WsConfig) {
        Log.d(TAG, "Connecting WebSocket (primary)...")

        webSocketManager = QueueWebSocketManager(
            tokenId   = tokenId,
            userId    = userId,
            jwtToken  = jwt,
            wsConfig  = wsConfig,
            baseUrl   = BASE_URL,
            onStatusUpdate = { status, position, etaSeconds, counterName ->
                Log.d(TAG, "WS event: status=$status pos=$position counter=$counterName")
                viewModelScope.launch {
                    // Seconds → display string such as "~5m"
                    val etaMin   = etaSeconds?.let { "~${it / 60}m" }
                    // The ETA uses integer division, so 330 seconds becomes "~5m" and 59 seconds
                    // becomes "~0m".
                    _tokenStatus.postValue(
                        TokenStatusResponse(
                            status            = status,
                            position          = position,
                            estimatedWait     = etaSeconds,
                            formattedWait     = etaMin,
                            counterName       = counterName
                        )
                    )
                    // If terminal → stop and reload token list
                    if (status in listOf("completed", "cancelled", "missed")) {
                        Log.d(TAG, "Terminal status=$status — stopping")
                        // Disconnects this same socket before the token list is refetched; the
                        // refetch may then start tracking a different token.
                        stopTracking()
                        loadActiveToken()
                    }
                }
            },
            onConnected = {
                wsConnected = true
                _usingWebSocket.postValue(true)
                _isLive.postValue(true)
                // Now WS is primary — switch to backup polling only
                Log.d(TAG, "WebSocket CONNECTED — switching to backup polling ${POLL_INTERVAL_BACKUP_MS}ms")
                viewModelScope.launch { startPolling(tokenId, isPrimary = false) }
            },
            onError = { reason ->
                wsConnected = false
                _usingWebSocket.postValue(false)
                webSocketManager = null
                Log.w(TAG, "WebSocket failed: $reason — switching to fast polling")
                // Start full-speed polling as fallback
                viewModelScope.launch { startPolling(tokenId, isPrimary = true) }
            }
        )
        // Called after the field is assigned. The onError callback later sets the field to null
        // and starts 30-second polling in place of the socket.
        webSocketManager?.connect()
    }

    internal fun startPolling(tokenId: Int, isPrimary: Boolean) {
        // Cancelling the old job first means that switching between primary and backup polling
        // replaces the loop instead of adding a second one.
        pollingJob?.cancel()

        // Primary polling every 30s; backup every 60s while the WebSocket is alive
        val interval = if (isPrimary) POLL_INTERVAL_ACTIVE_MS else POLL_INTERVAL_BACKUP_MS

        Log.d(TAG, "Polling started: interval=${interval}ms isPrimary=$isPrimary")

        pollingJob = viewModelScope.launch {
            _isLive.postValue(true)
            // The loop ends when the job is cancelled, because delay throws on cancellation, or at
            // the break on a terminal status. Error results simply wait for the next round.
            while (isActive) {
                // The delay comes before the request, so the first poll result arrives one full
                // interval after the loop starts, which is 30 seconds for primary polling.
                delay(interval)
                Log.d(TAG, "Polling tokenId=$tokenId (wsConnected=$wsConnected)")
                val result = repository.getTokenStatus(tokenId)
                if (result is NetworkResult.Success) {
                    _tokenStatus.postValue(result.data)
                    val status = result.data.status
                    if (status in listOf("completed", "cancelled", "missed")) {
                        Log.d(TAG, "Terminal status=$status — stopping")
                        // This cancels pollingJob, which is this very coroutine. loadActiveToken
                        // still runs because it launches its own coroutine in viewModelScope, and
                        // break then exits the loop.
                        stopTracking()
                        loadActiveToken()
                        break
                    }
                }
            }
        }
    }

    /**
     * Uses postValue so it can be called from any thread. Resetting currentTrackingTokenId and
     * wsConnected ensures that the next startTracking call always builds a fresh tracker.
     */
    fun stopTracking() {
        webSocketManager?.disconnect()
        webSocketManager = null
        pollingJob?.cancel()
        pollingJob = null
        currentTrackingTokenId = null
        wsConnected = false
        _isLive.postValue(false)
        _usingWebSocket.postValue(false)
        Log.d(TAG, "Tracking stopped")
    }

    fun stopPolling() = stopTracking()

    fun getSavedUser(): User? = repository.getSavedUser()

    override fun onCleared() {
        super.onCleared()
        // The socket has to be disconnected explicitly here, because cancelling viewModelScope
        // only stops the coroutines.
        stopTracking()
    }
}
