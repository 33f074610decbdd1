/*
 * Looks up the stored account subscription for a subscription package and exposes the result as
 * LiveData. The block runs when the LiveData is observed. It emits a success that pairs the match
 * with the package, or an error with a localized message.
 */
package com.alleren.base.purchases.packages.numbers.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import app.analytics.ErrorLogger

import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.entities.SubscriptionPackage

import dispatchers.DispatchersProvider

import kotlin.coroutines.CoroutineContext

class ChooseSubscriptionRepository(
    private val accountSubscriptionsDbTransaction: AccountSubscriptionsDbTransaction,
    private val dispatcherProvider: DispatchersProvider
) {
    private val tag = "ChooseSubscriptionRepository"


    fun findByPackage(
        pkg: SubscriptionPackage,
        parentContext: CoroutineContext,
    ): LiveData<ChooseSubscriptionResource> = liveData(parentContext + dispatcherProvider.io()) {
        try {
            // Only the first matching row is used; with no match the subscription is null, and the
            // package is still passed on.
            val subscription =
                accountSubscriptionsDbTransaction.findByPackage(pkg.id).firstOrNull()
            val result =
                ChooseSubscriptionResource().success(SubscriptionInfo(subscription, pkg))
            emit(result)
        } catch (e: Exception) {
            val errorResponse = ErrorResponse().apply {
                message =
                    AllerenApp.getAppContext().getString(R.string.error_subscriptions_not_possible_at_this_time)
            }
            emit(ChooseSubscriptionResource().error(errorResponse))
            ErrorLogger.log(e)
        }
    }

}
