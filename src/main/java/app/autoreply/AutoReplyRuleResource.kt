/*
 * Holds the result of one remote create-or-update rule call, with fluent setters that change and
 * return the same instance.
 */
package app.autoreply

import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.database.entities.AutoReplyRule
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.json.SingleItemResponse

class AutoReplyRuleResource : FetchResource<Any>() {

    fun withError(response: ErrorResponse?): AutoReplyRuleResource {
        setToError(response)
        return this
    }

    fun withSuccess(successResponse: SingleItemResponse<AutoReplyRule>): AutoReplyRuleResource {
        setToSuccess(successResponse)
        return this
    }

    /**
     * A missing response and a response with a null inner rule both count as no data.
     */
    override fun hasData(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val data = this.data as SingleItemResponse<AutoReplyRule>?

        return data?.data != null
    }
}
