/*
 * Holds a Play Billing purchase history in FetchResource loading, success or error state; each
 * builder calls the matching setter and returns this so calls can chain.
 */
package com.alleren.base.repository.purchases

import com.android.billingclient.api.PurchaseHistoryRecord
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.http.entities.ErrorResponse

class BillingClientPurchaseHistoryResource : FetchResource<BillingClientPurchaseHistoryResult>() {
    fun success(purchaseHistory: List<PurchaseHistoryRecord>): BillingClientPurchaseHistoryResource {
        setToSuccess(BillingClientPurchaseHistoryResult(purchaseHistory))
        return this
    }

    fun loading(): BillingClientPurchaseHistoryResource {
        setToLoading()
        return this
    }

    fun error(errorResponse: ErrorResponse): BillingClientPurchaseHistoryResource {
        setToError(errorResponse)
        return this
    }

    /**
     * False when the result or its list is missing or the list is empty, so a successful fetch
     * with no purchases counts as no data.
     */
    override fun hasData(): Boolean {
        return data?.data?.isNotEmpty() == true
    }
}
