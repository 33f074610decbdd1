/*
 * Tracks an account-update request as a FetchResource with no payload. Chainable mark methods set
 * the loading, success or error state. An error also records one of the validation or failure
 * reasons in AccountUpdateErrorState. isSuccess reads the inherited state, and isHandled lets
 * callers mark a result as consumed.
 */
package com.alleren.base.settings.account

import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.http.entities.ErrorResponse

class AccountUpdateResource : FetchResource<Any>() {
    /**
     * Assigned only in markError; reading it before an error has been marked throws, because it is
     * lateinit.
     */
    lateinit var errorState: AccountUpdateErrorState
        private set
    /**
     * None of the mark methods change this flag, so callers set and reset it themselves.
     */
    var isHandled = false

    /**
     * Unlike the restore resource, this one requires a non-null error response.
     */
    fun markError(errorResponse: ErrorResponse, errorState: AccountUpdateErrorState): AccountUpdateResource {
        setToError(errorResponse)
        this.errorState = errorState
        return this
    }

    fun markLoading(): AccountUpdateResource {
        setToLoading()
        return this
    }

    fun markSuccess(): AccountUpdateResource {
        setToSuccess(null)
        return this
    }

    val isSuccess: Boolean
        get() = state == State.SUCCESS

    override fun hasData(): Boolean {
        return data != null
    }

    enum class AccountUpdateErrorState {
        INVALID_PASSWORD,
        UPDATE_FAILED,
        INCORRECT_PASSWORD_LENGTH,
        INVALID_EMAIL,
        EMAIL_ENTERED_MATCHES_CURRENT_EMAIL,
        EMAIL_MISMATCH,
        PASSWORD_MISMATCH
    }
}
