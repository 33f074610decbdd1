/*
 * Carries the purchase history list as resource data; the list itself may be null.
 */
package com.alleren.base.repository.purchases

import com.android.billingclient.api.PurchaseHistoryRecord

data class BillingClientPurchaseHistoryResult(
    val data: List<PurchaseHistoryRecord>?,
)
