package common

import com.alleren.base.repository.http.entities.ErrorResponse

/** The state of a request as a screen shows it: nothing yet, running, done, or failed. */
sealed class Resource<out T> {
    object Idle : Resource<Nothing>()
    object Loading : Resource<Nothing>()
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val error: ErrorResponse) : Resource<Nothing>()
}
