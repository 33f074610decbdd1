/*
 * Fetch resource for a single blocked number, identified by its number string. Success and error
 * record the new state and return the same instance, so the calls can be chained.
 */
package com.alleren.base.repository

import com.alleren.base.repository.database.entities.BlockedNumber
import com.alleren.base.repository.http.entities.ErrorResponse

open class BlockedNumberResource(
    val number: String
): FetchResource<BlockedNumber>() {

    override fun hasData(): Boolean {
        return data != null
    }

    override fun setToLoading() {
        super.setToLoading()
    }

    fun success(blockedNumbers: BlockedNumber): BlockedNumberResource {
        setToSuccess(blockedNumbers)
        return this
    }

    fun error(errorResponse: ErrorResponse?): BlockedNumberResource {
        setToError(errorResponse)
        return this
    }

}
