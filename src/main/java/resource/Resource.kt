package resource

import com.alleren.base.repository.http.entities.ErrorResponse

/** The state of a repository's request: no network, running, done, or failed. */
sealed class Resource<out T> {
    object NoNetworkConnectivity : Resource<Nothing>()
    object Loading : Resource<Nothing>()
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val error: ErrorResponse) : Resource<Nothing>()
}
