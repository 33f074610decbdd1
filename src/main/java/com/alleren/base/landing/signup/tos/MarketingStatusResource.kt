/*
 * Wraps a Boolean marketing flag in fetch state, with chainable setters and a null-safe read that
 * returns false.
 */
package com.alleren.base.landing.signup.tos

import com.alleren.base.repository.FetchResource

class MarketingStatusResource : FetchResource<Boolean>() {
    override fun hasData(): Boolean {
        return data != null && state == FetchResource.State.SUCCESS
    }

    /**
     * Returning this lets callers create the resource and set its state in one expression.
     */
    fun loading(): MarketingStatusResource {
        setToLoading()
        return this
    }

    fun success(marketingStatus: Boolean): MarketingStatusResource {
        setToSuccess(marketingStatus)
        return this
    }

    public override fun getData(): Boolean {
        return super.getData() ?: false
    }
}
