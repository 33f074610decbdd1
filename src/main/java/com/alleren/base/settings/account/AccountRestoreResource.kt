/*
 * Tracks an account-restore request as a FetchResource with no payload. Its mark methods set the
 * state and return the same instance so calls can be chained. An error also records which restore
 * failure happened, and isHandled lets callers mark a result as consumed.
 */
package com.alleren.base.settings.account

import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.http.entities.ErrorResponse

class AccountRestoreResource : FetchResource<Any>() {
    /**
     * Set only by markError; it is lateinit, so reading it before any error throws.
     */
    lateinit var errorState: AccountRestoreErrorState
        private set
    /**
     * None of the mark methods reset this flag.
     */
    var isHandled = false

    fun markError(response: ErrorResponse?, errorState: AccountRestoreErrorState): AccountRestoreResource {
        setToError(response)
        this.errorState = errorState
        return this
    }

    fun markLoading(): AccountRestoreResource {
        setToLoading()
        return this
    }

    fun markSuccess(): AccountRestoreResource {
        // Success carries no payload.
        setToSuccess(null)
        return this
    }

    override fun hasData(): Boolean {
        return data != null
    }

    enum class AccountRestoreErrorState {
        NO_PURCHASES_FOUND,
        SUBSCRIPTION_RESTORATION_FAILED
    }
}
