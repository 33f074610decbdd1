package com.alleren.base.purchases.packages.numbers.subscription

import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.http.entities.ErrorResponse

class ChooseSubscriptionScreenResource : FetchResource<ChooseSubscriptionScreenData>() {
    // Data without a group list still counts; only an empty list does not.
    override fun hasData(): Boolean = data?.let {
        it.subscriptionGroups == null || it.subscriptionGroups.isNotEmpty()
    } ?: false

    fun loading() = apply {
        setToLoading()
    }

    /**
     * Sets the error state with an ErrorResponse whose message is not set here; returns this
     * resource for chaining.
     */
    fun error() = apply {
        setToError(ErrorResponse())
    }
}
