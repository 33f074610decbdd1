/*
 * Wraps a list of trial numbers in a FetchResource. Each state setter returns this, so
 * construction and state can be chained in one expression.
 */
package com.alleren.base.repository

import com.alleren.base.repository.http.entities.ErrorResponse

class TrialNumberSearchResource: FetchResource<List<AvailableTrialNumber>>() {

    fun success(response: List<AvailableTrialNumber>): TrialNumberSearchResource {
        setToSuccess(response)
        return this
    }

    fun error(response: ErrorResponse?): TrialNumberSearchResource {
        setToError(response)
        return this
    }

    fun loading(): TrialNumberSearchResource {
        setToLoading()
        return this
    }

    override fun hasData(): Boolean {
        // A successful but empty list reports no data, e.g. success(emptyList()) gives false.
        return state == State.SUCCESS && (data?.isNotEmpty() ?: false)
    }
}
