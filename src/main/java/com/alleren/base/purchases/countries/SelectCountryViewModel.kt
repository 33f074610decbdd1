/*
 * Builds the country-selection screen state by merging a countries resource, fetched for the
 * current account subscription, with the use case's trial-eligibility resource, and picks where to
 * go after a country is tapped. setAccountSubscription writes the trigger, which switchMaps to the
 * repository's countries LiveData. The mediator observes that result and the eligibility LiveData,
 * and calls mediate whenever either one changes, but only once both hold a value. The screen
 * starts in a loading state. getNextDestination ignores that state and decides from the tapped
 * country's number groups alone.
 */
package com.alleren.base.purchases.countries

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.switchMap
import com.alleren.base.core.app.viewmodel.FetchResourceViewModel
import com.alleren.base.purchases.GetTrialEligibilityUseCase
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.database.entities.AccountSubscription
import com.alleren.base.repository.http.entities.CountryCode
import com.alleren.base.repository.http.entities.NumberGroup
import com.alleren.base.repository.purchases.NumberPurchaseRepository
import com.alleren.base.repository.purchases.SelectCountryResource

open class SelectCountryViewModel(
    private val repository: NumberPurchaseRepository,
    private val useCase: GetTrialEligibilityUseCase
) : FetchResourceViewModel<SelectCountryScreenResource, AccountSubscription?>() {

    companion object {
        private val TAG: String = SelectCountryViewModel::class.java.simpleName
    }

    /**
     * Screen state handed to initializeResource; mediate also reads its current value to keep the
     * shown state while eligibility is still loading.
     */
    private val mediatedState: MediatorLiveData<SelectCountryScreenResource>
    private val resourceTransformation: LiveData<SelectCountryResource>
    /**
     * Read once from the use case when the view model is built, so later eligibility updates
     * arrive through this same LiveData.
     */
    private val mediatedTrialEligibilityResource = useCase.mediatedTrialEligibilityResource

    init {
        mediatedState = MediatorLiveData<SelectCountryScreenResource>()
        val initialState = SelectCountryScreenResource()
        // postValue delivers the loading state later on the main thread rather than at once.
        initialState.setToLoading()
        mediatedState.postValue(initialState)

        initializeResource(mediatedState)

        // Each new trigger value drops the previous repository LiveData and observes a fresh one;
        // a null subscription passes a null id.
        resourceTransformation = trigger.switchMap { accountSubscription ->
            repository.getCountriesResource(accountSubscription?.id)
        }

        // Nothing is posted until eligibility has a value, so a countries result arriving first
        // stays unused until then.
        mediatedState.addSource(resourceTransformation) { selectCountryResource ->
            val mtr = mediatedTrialEligibilityResource.value
            if (mtr != null) mediatedState.postValue(
                mediate(
                    selectCountryResource,
                    mtr
                )
            )
        }
        // Mirror of the countries source: an eligibility update is ignored until the countries
        // LiveData has produced a value.
        mediatedState.addSource(mediatedTrialEligibilityResource) { trialEligibilityResource ->
            val scr = resourceTransformation.value
            if (scr != null) mediatedState.postValue(
                mediate(
                    scr,
                    trialEligibilityResource
                )
            )
        }
    }

    // Combines the countries resource and the trial eligibility into a single screen state.
    private fun mediate(
        selectCountryResource: SelectCountryResource,
        trialEligibilityResource: MediatedTrialEligibilityResource
    ): SelectCountryScreenResource {
        Log.d(
            TAG,
            "mediate: ${selectCountryResource.state} ${selectCountryResource.data}, ${trialEligibilityResource.state} ${trialEligibilityResource.data}"
        )
        // Countries state wins first: LOADING or UNINITIALIZED gives a loading screen and ERROR
        // passes on the repository's errorResponse, whatever eligibility says.
        return when (selectCountryResource.state) {
            FetchResource.State.LOADING -> SelectCountryScreenResource().apply { setToLoading() }
            FetchResource.State.UNINITIALIZED -> SelectCountryScreenResource().apply { setToLoading() }
            FetchResource.State.ERROR -> SelectCountryScreenResource().apply {
                setToError(
                    selectCountryResource.errorResponse
                )
            }
            FetchResource.State.SUCCESS -> {
                when (trialEligibilityResource.state) {
                    // While eligibility is pending after countries succeed, the current screen
                    // state is returned unchanged instead of building a new one.
                    FetchResource.State.LOADING -> mediatedState.value!!
                    FetchResource.State.UNINITIALIZED -> mediatedState.value!!
                    // An eligibility error still shows the countries, with no banner and zero
                    // trial days.
                    FetchResource.State.ERROR -> SelectCountryScreenResource().apply {
                        setToSuccess(
                            SelectCountryScreenData(
                                mediatedState = MediatedState.SHOW_COUNTRIES_ONLY,
                                countries = selectCountryResource.data,
                                trialDays = 0,
                            )
                        )
                    }
                    FetchResource.State.SUCCESS -> {
                        val data = trialEligibilityResource.data
                        // The banner needs all three checks: for example, shouldPromote true with
                        // trialDays 0, or 7 days with shouldPromote false, both fall through to
                        // countries only.
                        if (data != null && data.shouldPromote && data.trialDays > 0) {
                            SelectCountryScreenResource().apply {
                                setToSuccess(
                                    SelectCountryScreenData(
                                        mediatedState = MediatedState.SHOW_COUNTRIES_AND_TRIAL_BANNER,
                                        countries = selectCountryResource.data,
                                        trialDays = data.trialDays
                                    )
                                )
                            }
                        } else {
                            SelectCountryScreenResource().apply {
                                setToSuccess(
                                    SelectCountryScreenData(
                                        mediatedState = MediatedState.SHOW_COUNTRIES_ONLY,
                                        countries = selectCountryResource.data,
                                        trialDays = 0
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True only for exactly one group that is in stock; an empty list or two or more groups
     * returns false.
     */
    private fun canSkipNextScreen(numberGroups: List<NumberGroup>): Boolean =
        numberGroups.size == 1 && numberGroups.first().isInStock

    private fun shouldNavDirectlyToSelectNumbers(numberGroup: NumberGroup): Boolean =
        !numberGroup.isHasAreas

    /**
     * Next-screen choices; the number-type destination carries the whole CountryCode, the other
     * two carry the code string and the single chosen group.
     */
    sealed class SelectCountryNextDestination {
        data class SelectNumberTypeDestination(val countryCode: CountryCode) :
            SelectCountryNextDestination()

        data class SelectNumbersDestination(
            val countryCode: String,
            val numberGroup: NumberGroup
        ) : SelectCountryNextDestination()

        data class SelectRegionDestination(
            val countryCode: String,
            val numberGroup: NumberGroup
        ) : SelectCountryNextDestination()
    }

    /**
     * Example: one in-stock group whose isHasAreas is false gives SelectNumbersDestination, and
     * with areas gives SelectRegionDestination; null groups, an out-of-stock single group, or
     * several groups give SelectNumberTypeDestination.
     */
    fun getNextDestination(countryCode: CountryCode): SelectCountryNextDestination {
        val numberGroups = countryCode.numberGroups
        return if (numberGroups != null) {
            if (canSkipNextScreen(numberGroups)) {
                val numberDetails = numberGroups.first()
                if (shouldNavDirectlyToSelectNumbers(numberDetails)) {
                    SelectCountryNextDestination.SelectNumbersDestination(
                        countryCode.code,
                        numberDetails
                    )
                } else {
                    SelectCountryNextDestination.SelectRegionDestination(
                        countryCode.code,
                        numberDetails
                    )
                }
            } else SelectCountryNextDestination.SelectNumberTypeDestination(countryCode)
        } else SelectCountryNextDestination.SelectNumberTypeDestination(countryCode)
    }

    /**
     * Feeds the same subscription to both the countries fetch and the use case, so both mediated
     * sources describe the same account.
     */
    fun setAccountSubscription(accountSubscription: AccountSubscription?) {
        trigger.value = accountSubscription
        useCase.accountSubscription = accountSubscription
    }
}
