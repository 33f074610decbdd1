package billing

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.analytics.ErrorLogger
import com.velvato.maelstrom.models.eventTypes.ExceptionEventBuilder
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.database.entities.AccountSubscription
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.json.SingleItemResponse
import com.alleren.base.repository.purchases.BillingClientPurchaseHistoryResource
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class BillingRepository(
    accountDatabase: AccountDatabase,
    private val notificationGenerator: NotificationGenerator,
    private val accountManager: AccountManager,
    private val syncManager: SyncManager
) {
    /**
     * Filled only by the details listener after a successful query.
     */
    private val skuDetailsCache = HashMap<String, SkuDetails>()
    /**
     * Accessed only inside synchronized blocks on the map itself. A repeated purchase token
     * overwrites its earlier entry.
     */
    private val pendingPurchasesByToken = HashMap<String, Purchase>()
    private val numbersDbTransaction = accountDatabase.numbersDbTransaction()

    private inner class SkuDetailsListener(
        private val continuation: Continuation<List<SkuDetails>?>
    ) : U3.p {
        override fun a(
            billingResult: BillingResult,
            skuDetailsList: List<SkuDetails>?
        ) {
            // Any non-zero response code is a failure: the caller gets null instead of an
            // exception, and the cache is left untouched.
            if (billingResult.responseCode != 0) {
                Log.e("BillingRepository", billingResult.debugMessage)
                val exception = SkuDetailsException(
                    "querySkuDetailsAsync: " + billingResult.debugMessage +
                        " Response code: " + billingResult.responseCode
                )
                ErrorLogger.logException(exception, ExceptionEventBuilder.Severity.Info)
                continuation.resumeWith(Result.success(null))
                return
            }

            // Later entries with the same sku overwrite earlier ones, so the cache keeps the last
            // details received for each sku.
            if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                for (skuDetails in skuDetailsList) {
                    skuDetailsCache[skuDetails.sku] = skuDetails
                }
            }

            // The list is passed on as received, so the caller may still get null or an empty list
            // on success.
            continuation.resumeWith(Result.success(skuDetailsList))
        }
    }

    private suspend fun saveSubscribedNumber(
        handlerResponse: SingleItemResponse,
        accountSubscription: AccountSubscription,
        isLifetime: Boolean
    ) {
        val payload = handlerResponse.data as PhoneNumber
        val cachedNumber = numbersDbTransaction.findById(payload.id)
        if (cachedNumber == null) {
            numbersDbTransaction.save(payload, true)
        } else {
            // The server payload is saved, but the local ring and vibrate settings come from the
            // cached row, so they survive the save.
            payload.textTone = cachedNumber.textTone
            // Only tones that point to an app resource are carried over
            if (!payload.textTone.startsWith("android.resource://")) {
                payload.textTone = null
            }
            payload.ringTone = cachedNumber.ringTone
            payload.isTextVibrate = cachedNumber.isTextVibrate
            payload.isRingVibrate = cachedNumber.isRingVibrate
            numbersDbTransaction.save(payload, true)
        }

        // This needs at least two remaining lines: with remainingLines 2 it notifies, with 1 it
        // does not.
        if (isLifetime && accountSubscription.remainingLines - 1L > 0L) {
            notificationGenerator.notifyRemainingLines(accountSubscription)
        }

        dispatchPurchaseResult(PurchaseResult.SUCCESS, payload)
    }

    private suspend fun syncAccountAfterPurchase(
        purchase: Purchase,
        handlerResponse: SingleItemResponse
    ) {
        // Success is dispatched last, after the restore, the redeemed notice and the account sync
        // have all run.
        handleRestoreSubscriptions(listOf(purchase))
        notifyPurchaseRedeemed()
        accountManager.syncAccountFields(handlerResponse.data as Account)
        dispatchPurchaseResult(PurchaseResult.SUCCESS)
    }

    private suspend fun savePurchasedNumber(
        purchaseSource: PurchaseSource,
        purchase: Purchase?,
        handlerResponse: SingleItemResponse
    ) {
        // Only purchases from this store source are restored; here purchase must be non-null or
        // the !! throws.
        if (purchaseSource.store == UnlimitedSubscriptionHeaderView.appstore) {
            handleRestoreSubscriptions(listOf(purchase!!))
        }

        notifyPurchaseRedeemed()
        val payload = handlerResponse.data as PhoneNumber
        val cachedNumber = numbersDbTransaction.findById(payload.id)
        if (cachedNumber == null) {
            numbersDbTransaction.save(payload, true)
        } else {
            payload.textTone = cachedNumber.textTone
            // Only tones that point to an app resource are carried over
            if (!payload.textTone.startsWith("android.resource://")) {
                payload.textTone = null
            }
            payload.ringTone = cachedNumber.ringTone
            payload.isTextVibrate = cachedNumber.isTextVibrate
            payload.isRingVibrate = cachedNumber.isRingVibrate
            numbersDbTransaction.save(payload, true)
        }

        dispatchPurchaseResult(PurchaseResult.SUCCESS, payload)
    }

    private suspend fun savePurchasedNumberAndRefresh(
        purchasePlan: NotificationGenerator,
        purchase: Purchase?,
        handlerResponse: SingleItemResponse
    ) {
        if (purchasePlan.store == UnlimitedSubscriptionHeaderView.appstore) {
            handleRestoreSubscriptions(listOf(purchase!!))
        }

        notifyPurchaseRedeemed()
        val payload = handlerResponse.data as PhoneNumber
        val cachedNumber = numbersDbTransaction.findById(payload.id)
        if (cachedNumber == null) {
            numbersDbTransaction.save(payload, true)
        } else {
            payload.textTone = cachedNumber.textTone
            // Only tones that point to an app resource are carried over
            if (!payload.textTone.startsWith("android.resource://")) {
                payload.textTone = null
            }
            payload.ringTone = cachedNumber.ringTone
            payload.isTextVibrate = cachedNumber.isTextVibrate
            payload.isRingVibrate = cachedNumber.isRingVibrate
            numbersDbTransaction.save(payload, true)
        }

        // The sync is requested after the number is saved locally and before success is
        // dispatched.
        syncManager.requestSync()
        dispatchPurchaseResult(PurchaseResult.SUCCESS, payload)
    }

    private suspend fun purchaseHistorySuccess(
        purchaseHistory: MutableLiveData<BillingClientPurchaseHistoryResource>,
        purchases: List<Purchase>
    ) {
        purchaseHistory.value = BillingClientPurchaseHistoryResource().success(purchases)
    }

    private suspend fun purchaseHistoryError(purchaseHistory: MutableLiveData<BillingClientPurchaseHistoryResource>) {
        // The error carries an empty ErrorResponse with no server details.
        purchaseHistory.value = BillingClientPurchaseHistoryResource().error(ErrorResponse())
    }

    private suspend fun filterPurchases(
        purchases: Set<Purchase>,
        skuType: String,
        hasPendingPurchases: Ref.BooleanRef
    ): Boolean {
        // A purchase is collected at most once even if more than one branch reaches it.
        val completedPurchases = HashSet<Purchase>(purchases.size)
        for (purchase in purchases) {
            // 1 = purchased, 2 = pending
            when (purchase.purchaseState) {
                1 -> {
                    querySkuDetailsAsync(skuType, purchase.skus)
                    // Purchases that are already acknowledged are neither collected nor marked
                    // pending.
                    if (!purchase.isAcknowledged) {
                        if (hasPurchaseCompletedStatic(purchase)) {
                            completedPurchases += purchase
                        } else {
                            hasPendingPurchases.element = true
                            // Unfinished purchases are kept by token so they can be looked up
                            // later.
                            synchronized(pendingPurchasesByToken) {
                                pendingPurchasesByToken[purchase.purchaseToken] = purchase
                            }
                        }
                    }
                }
                // Every pending purchase sends its own error, so two pending purchases dispatch
                // the error twice.
                2 -> {
                    android.util.Log.d(
                        "BillingRepository",
                        "Received a pending purchase of SKU: ${purchase.skus}"
                    )
                    notifyPurchaseError()
                    dispatchPurchaseResult(PurchaseResult.ERROR_PENDING_TRANSACTION)
                }
            }
        }

        // Purchases whose details are null or of another type go into neither list.
        val inAppPurchases = ArrayList<Purchase>()
        for (purchase in completedPurchases) {
            val skuDetails = querySkuDetailsAsync(skuType, purchase.skus)
            if (skuDetails?.type == "inapp") {
                inAppPurchases += purchase
            }
        }

        val subscriptionPurchases = ArrayList<Purchase>()
        for (purchase in completedPurchases) {
            val skuDetails = querySkuDetailsAsync(skuType, purchase.skus)
            val type = skuDetails?.type
            // Only unacknowledged subscriptions are acknowledged, so acknowledged ones are never
            // sent twice.
            if (type == "subs" && !purchase.isAcknowledged) {
                subscriptionPurchases += purchase
            }
        }
        handleRestoreSubscriptions(inAppPurchases)
        acknowledgeNonConsumableStatic(subscriptionPurchases)

        // The flag is never reset here, so a true passed in by the caller stays true.
        return hasPendingPurchases.element
    }
}
