package com.alleren.base.purchases.packages.numbers.subscription

import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.http.entities.ErrorResponse

/** The subscription package picked on the screen and the account subscription found for it; isHandled once the screen acted on it. */
class ChooseSubscriptionResource : FetchResource<SubscriptionInfo>() {
    var isHandled = false

    fun success(info: SubscriptionInfo) = apply { setToSuccess(info) }

    fun error(errorResponse: ErrorResponse) = apply { setToError(errorResponse) }

    override fun hasData(): Boolean = data != null
}
