/*
 * Wraps a FetchResource for rule deletion, holding its delete parameters, and adds chainable
 * methods that return this. Each calls one base setter, and withSuccess passes null as the data.
 * hasData reports only whether data is non-null.
 */
package app.autoreply

import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.http.entities.ErrorResponse

class AutoReplyDeleteResource(private val param: AutoReplyDeleteParam) : FetchResource<Any>() {

    fun withError(errorResponse: ErrorResponse): AutoReplyDeleteResource {
        this.setToError(errorResponse)
        return this
    }

    override fun hasData(): Boolean {
        return this.data != null
    }

    fun withLoading(): AutoReplyDeleteResource {
        this.setToLoading()
        return this
    }

    fun withSuccess(): AutoReplyDeleteResource {
        this.setToSuccess(null)
        return this
    }
}
