/*
 * Tracks the loading, success or error state of one save. It keeps the save parameters it was
 * built with, so observers can tell which request a result belongs to.
 */
package app.autoreply

import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.database.entities.AutoReplyRule
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.json.SingleItemResponse

class AutoReplySaveResource(val saveParam: AutoReplySaveParam) : FetchResource<Any>() {

    fun withError(errorResponse: ErrorResponse): AutoReplySaveResource {
        setToError(errorResponse)
        return this
    }

    fun withLoading(): AutoReplySaveResource {
        setToLoading()
        return this
    }

    fun withSuccess(response: SingleItemResponse<AutoReplyRule>): AutoReplySaveResource {
        setToSuccess(response)
        return this
    }

    /**
     * True only when the response carries a non-null rule, so a success with an empty body reports
     * false.
     */
    override fun hasData(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val data = this.data as SingleItemResponse<AutoReplyRule>?

        return data?.data != null
    }
}
