/*
 * Merges two eligibility sources into one MediatedTrialEligibilityResource: the trial eligibility
 * fetched through NumberPurchaseRepository and the restore/purchase-history LiveData from
 * BillingRepository. Setting accountSubscription emits on trigger, which switchMaps to a new
 * fetchIfEligible call. When either source changes, the mediator recomputes from both sources'
 * latest values and posts the result. Both sources are observed only while the mediator itself has
 * an active observer.
 */
package com.alleren.base.purchases

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import billing.BillingRepository

import com.alleren.base.purchases.countries.MediatedTrialEligibility
import com.alleren.base.purchases.countries.MediatedTrialEligibilityResource
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.database.entities.AccountSubscription
import com.alleren.base.repository.purchases.BillingClientPurchaseHistoryResource
import com.alleren.base.repository.purchases.NumberPurchaseRepository
import com.alleren.base.repository.purchases.TrialEligibilityResource

class GetTrialEligibilityUseCase(
    private val numberPurchaseRepository: NumberPurchaseRepository,
    private val billingRepository: BillingRepository
) {
    /**
     * Every assignment dispatches, even a repeated value or null, so each one restarts the fetch.
     */
    private val trigger = MutableLiveData<AccountSubscription?>()
    /**
     * switchMap stops listening to the previous fetch, so only the newest fetch reaches the
     * mediator. The emitted subscription itself is not passed to the fetch.
     */
    private val trialEligibilityResource: LiveData<TrialEligibilityResource> =
        trigger.switchMap {
            numberPurchaseRepository.fetchIfEligible()
        }

    val mediatedTrialEligibilityResource =
        MediatorLiveData<MediatedTrialEligibilityResource>()

    init {
        // Observers see loading until both sources have produced usable values.
        mediatedTrialEligibilityResource.postValue(MediatedTrialEligibilityResource().loading())

        // Pairs the new server result with whatever the billing source currently holds, which may
        // still be null.
        mediatedTrialEligibilityResource.addSource(trialEligibilityResource) { value ->
            Log.d("GetTrialEligibility", "mediatedTrialEligibilityResource onChanged trial eligibility")
            val mediatedResource = mediateTrialEligibility(billingRepository.getRestoreLiveData().value, value)
            mediatedTrialEligibilityResource.postValue(mediatedResource)
        }

        // Mirror of the source above, reading the last server result, which stays null until
        // accountSubscription has been set.
        mediatedTrialEligibilityResource.addSource(billingRepository.getRestoreLiveData()) { value ->
            Log.d("GetTrialEligibility", "mediatedTrialEligibilityResource onChanged purchase history")
            val mediatedResource = mediateTrialEligibility(value, trialEligibilityResource.value)
            mediatedTrialEligibilityResource.postValue(mediatedResource)
        }
    }

    /**
     * Order of checks matters: null or loading wins first, then uninitialized, then error. A
     * source still loading therefore hides an error in the other.
     */
    private fun mediateTrialEligibility(
        playStoreEligibility: BillingClientPurchaseHistoryResource?,
        allerenTrialEligibility: TrialEligibilityResource?
    ): MediatedTrialEligibilityResource {
        val billingClientPurchaseHistoryState = playStoreEligibility?.state
        val billingClientPurchaseHistoryData = playStoreEligibility?.data
        val allerenTrialEligibilityState = allerenTrialEligibility?.state
        val allerenTrialEligibilityData = allerenTrialEligibility?.data
        Log.d("GetTrialEligibility", "mediateTrialEligibility playStoreEligibility $billingClientPurchaseHistoryState, $billingClientPurchaseHistoryData -- allerenTrialEligibility $allerenTrialEligibilityState, allerenTrialEligibility $allerenTrialEligibilityData")

        return if (playStoreEligibility == null
            || allerenTrialEligibility == null
            || playStoreEligibility.state == FetchResource.State.LOADING
            || allerenTrialEligibility.state == FetchResource.State.LOADING
        ) {
            MediatedTrialEligibilityResource().loading()
        } else if (playStoreEligibility.state == FetchResource.State.UNINITIALIZED
            || allerenTrialEligibility.state == FetchResource.State.UNINITIALIZED
        ) {
            MediatedTrialEligibilityResource().loading()
        } else if (playStoreEligibility.state == FetchResource.State.ERROR
            || allerenTrialEligibility.state == FetchResource.State.ERROR
        ) {
            MediatedTrialEligibilityResource().error()
        } else {
            // Flattens every record's skus into one set without nulls. Records [a, b] and [b,
            // null] give {a, b}. The set is null when the history has no data.
            val activeSubs = playStoreEligibility
                .data
                ?.data
                ?.fold(mutableListOf<String?>()) { acc, purchaseRecord ->
                    return@fold acc.apply {
                        addAll(purchaseRecord.skus)
                    }
                }
                ?.filterNotNull()
                ?.toSet()

            // Without a Play Store purchase history there is no active subscription
            val hasActiveSubscription = activeSubs != null && allerenTrialEligibility
                .data
                ?.skus
                .orEmpty()
                .toSet()
                .intersect(activeSubs)
                .isNotEmpty()

            // Needs no active subscription, and trialAvailable and shouldPromote both exactly
            // true. Null data counts as false.
            val canPurchase = !hasActiveSubscription
                    && allerenTrialEligibility.data?.trialAvailable == true
                    && allerenTrialEligibility.data?.shouldPromote == true

            // Same as canPurchase but ignores shouldPromote.
            val purchasedInPlaystoreFromWeb = !hasActiveSubscription
                    && allerenTrialEligibility.data?.trialAvailable == true

            val mediatedResourceValue = MediatedTrialEligibility(
                canPurchase,
                purchasedInPlaystoreFromWeb,
                allerenTrialEligibility.data?.trialDays ?: 0
            )

            MediatedTrialEligibilityResource().success(mediatedResourceValue)
        }
    }

    var accountSubscription: AccountSubscription? = null
        set(value) {
            field = value
            // LiveData.setValue, so this setter must run on the main thread.
            trigger.value = value
        }

    companion object {
        const val TAG = "GetTrialEligibility"
    }
}
