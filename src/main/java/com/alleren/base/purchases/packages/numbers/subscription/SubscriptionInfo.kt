/*
 * Pairs a subscription package with the account subscription that may exist for it.
 */
package com.alleren.base.purchases.packages.numbers.subscription

import com.alleren.base.repository.database.entities.AccountSubscription
import com.alleren.base.repository.http.entities.SubscriptionPackage

data class SubscriptionInfo(
    val accountSubscription: AccountSubscription?,
    val subscriptionPackage: SubscriptionPackage
)
