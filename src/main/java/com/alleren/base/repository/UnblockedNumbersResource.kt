package com.alleren.base.repository

import com.alleren.base.repository.http.entities.ErrorResponse

/**
 * The numbers of one unblock request and its outcome; the chainable setters return this.
 */
class UnblockedNumbersResource(val numbers: List<String>) : FetchResource<List<String>>() {

    override fun hasData(): Boolean = data != null

    fun loading(): UnblockedNumbersResource {
        setToLoading()
        return this
    }

    fun success(unblocked: List<String>): UnblockedNumbersResource {
        setToSuccess(unblocked)
        return this
    }

    fun error(errorResponse: ErrorResponse?): UnblockedNumbersResource {
        setToError(errorResponse)
        return this
    }
}
