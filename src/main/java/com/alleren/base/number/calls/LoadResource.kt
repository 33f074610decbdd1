package com.alleren.base.number.calls

import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.http.entities.ErrorResponse

/** The state of a request that brings back no data: loading, then success or the server's error. */
open class LoadResource : FetchResource<Any>() {
    override fun hasData(): Boolean = false

    fun loading(): LoadResource = apply { setToLoading() }

    fun success(): LoadResource = apply { setToSuccess(null) }

    fun failure(errorResponse: ErrorResponse?): LoadResource = apply { setToError(errorResponse) }
}

/** EventRepository's mark-read and delete results: CallsFragment shows them as a LoadResource. */
typealias MarkReadResult = LoadResource
typealias DeleteEventsResult = LoadResource
