/*
 * Builds the subscription-choice screen state by combining the package list with trial
 * eligibility. Query params set through setQueryParams drive the package load, while a separate
 * trigger drives the account-subscription lookup for a chosen package. Both packages and the trial
 * eligibility feed one MediatorLiveData. Whenever either source changes and both have values,
 * mediate rebuilds the screen resource. mediatedState is seeded before any source is attached so
 * that mediate can fall back to it.
 */
package com.alleren.base.purchases.packages.numbers.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.alleren.base.core.app.viewmodel.FetchResourceViewModel
import com.alleren.base.purchases.GetTrialEligibilityUseCase
import com.alleren.base.purchases.countries.MediatedTrialEligibilityResource
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.database.entities.AccountSubscription
import com.alleren.base.repository.http.entities.NumberPackages
import com.alleren.base.repository.http.entities.SubscriptionGroup
import com.alleren.base.repository.http.entities.SubscriptionPackage
import com.alleren.base.repository.purchases.ChoosePackageQueryParams
import com.alleren.base.repository.purchases.ChoosePackageResource
import com.alleren.base.repository.purchases.NumberPurchaseRepository

class ChooseSubscriptionViewModel(private val chooseSubscriptionRepository: ChooseSubscriptionRepository,
                                  private val numberPurchaseRepository: NumberPurchaseRepository,
                                  private val getTrialEligibilityUseCase: GetTrialEligibilityUseCase) : FetchResourceViewModel<ChooseSubscriptionScreenResource, ChoosePackageQueryParams>() {

    /**
     * Holds the package chosen through sendSubscriptionPackage, and a new value restarts the
     * lookup behind accountSubscription.
     */
    private val subscriptionTrigger = MutableLiveData<SubscriptionPackage>()

    var trialPeriodDurationOfSelectedItem = 0

    val mediatedState = MediatorLiveData<ChooseSubscriptionScreenResource>()
    val mediatedTrialEligibilityResource = getTrialEligibilityUseCase.mediatedTrialEligibilityResource
    val packages : LiveData<ChoosePackageResource?>
    val accountSubscription : LiveData<ChooseSubscriptionResource>

    init {
        // With switchMap, each new set of query params drops the previous repository LiveData and
        // observes a fresh one.
        packages = trigger.switchMap {
            numberPurchaseRepository.getChoosePackageResource(it)
        }

        // Passes the ViewModel's coroutine context, so the repository's work runs in
        // viewModelScope.
        accountSubscription = subscriptionTrigger.switchMap {
            chooseSubscriptionRepository.findByPackage(it, viewModelScope.coroutineContext)
        }

        initializeResource(mediatedState)

        // Seeded before the sources are added, because the loading branch of mediate returns
        // mediatedState.value!! and needs it to be non-null.
        mediatedState.value = ChooseSubscriptionScreenResource()

        // Emits only once trial eligibility has a value, so nothing is shown until both sources
        // have reported.
        mediatedState.addSource(packages) {
            mediatedTrialEligibilityResource.value?.let { te ->
                mediatedState.value = mediate(it!!, te)
            }
        }

        // Mirror of the packages source: if packages have not arrived yet, this change is ignored
        // until they do.
        mediatedState.addSource(mediatedTrialEligibilityResource) {
            packages.value?.let { resource ->
                mediatedState.value = mediate(resource, it!!)
            }
        }
    }

    /**
     * Precondition: data is non-null, which holds because mediate calls this only in the SUCCESS
     * branch. Package groups whose subscriptionGroups is null are skipped, so groups holding [g1,
     * g2] and null give [g1, g2].
     */
    private fun getSubscriptionGroups(choosePackageResource: ChoosePackageResource) : List<SubscriptionGroup> {
        val baseTitles = choosePackageResource.data!!
            .packageGroups.mapNotNull {
                it.subtitle
        }

        return choosePackageResource.data!!.packageGroups.mapNotNull {
            it.subscriptionGroups
        }.flatten()
    }

    /**
     * The package state decides first, and trial eligibility is only read once packages succeed. A
     * failed eligibility check still shows the packages, without a banner.
     */
    fun mediate(choosePackageResource: ChoosePackageResource,
                trialEligibilityResource: MediatedTrialEligibilityResource): ChooseSubscriptionScreenResource { return when(choosePackageResource.state) {
        FetchResource.State.LOADING, FetchResource.State.UNINITIALIZED -> {
            ChooseSubscriptionScreenResource().apply { setToLoading() }
        }
        FetchResource.State.ERROR -> {
            ChooseSubscriptionScreenResource().apply { setToError(choosePackageResource.errorResponse) }
        }
        FetchResource.State.SUCCESS -> {
            when(trialEligibilityResource.state) {
                FetchResource.State.LOADING, FetchResource.State.UNINITIALIZED -> {
                    // Keeps whatever the screen last showed while eligibility is still loading,
                    // instead of flashing a loading state.
                    mediatedState.value!!
                }
                FetchResource.State.ERROR -> {
                    ChooseSubscriptionScreenResource().apply {
                        setToSuccess(
                            ChooseSubscriptionScreenData(
                                MediatedState.SHOW_PRIMARY_ONLY,
                                getSubscriptionGroups(choosePackageResource),
                                (choosePackageResource.data as NumberPackages?)?.subscriptionDisclaimer
                            )
                        )
                    }
                }
                FetchResource.State.SUCCESS -> {
                    val data = trialEligibilityResource.data
                    // The banner needs all three conditions: eligible with trialDays 7 shows it,
                    // while eligible with trialDays 0 falls through to primary only.
                    if (data != null && data.isEligible && data.trialDays > 0) {
                        return ChooseSubscriptionScreenResource().apply {
                            setToSuccess(
                                ChooseSubscriptionScreenData(
                                    MediatedState.SHOW_PRIMARY_AND_TRIAL_BANNER,
                                    getSubscriptionGroups(choosePackageResource),
                                    (choosePackageResource.data as NumberPackages?)?.subscriptionDisclaimer,
                                    true
                                )
                            )
                        }
                    }

                    return ChooseSubscriptionScreenResource().apply {
                        setToSuccess(
                            ChooseSubscriptionScreenData(
                                MediatedState.SHOW_PRIMARY_ONLY,
                                getSubscriptionGroups(choosePackageResource),
                                (choosePackageResource.data as NumberPackages?)?.subscriptionDisclaimer
                            )
                        )
                    }
                }
            }
        }
        }
    }

    fun sendSubscriptionPackage(pkg: SubscriptionPackage) {
        subscriptionTrigger.value = pkg
    }

    /**
     * Stored on the shared use case, which also supplies mediatedTrialEligibilityResource.
     */
    fun setAccountSubscription(accountSubscription: AccountSubscription?) {
        getTrialEligibilityUseCase.accountSubscription = accountSubscription
    }

    /**
     * Feeds the inherited trigger that the packages switchMap observes.
     */
    fun setQueryParams(choosePackageQueryParams: ChoosePackageQueryParams) {
        trigger.value = choosePackageQueryParams
    }
}
