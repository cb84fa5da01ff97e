package bd.edu.seu.qms.student.utils

/** Outcome of a backend call as the screens observe it. */
sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>()
    data class Error(val message: String) : NetworkResult<Nothing>()
    object Loading : NetworkResult<Nothing>()
    object NoInternet : NetworkResult<Nothing>()
    object Unauthorized : NetworkResult<Nothing>()
}
