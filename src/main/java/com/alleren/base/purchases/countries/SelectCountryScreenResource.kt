/*
 * Carries what the country screen needs: whether to show the trial banner, the country groups and
 * the trial's length in days.
 */
package com.alleren.base.purchases.countries

import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.http.entities.CountryCodesGroup

/** Screen modes of the country list: with or without the trial banner. */
enum class MediatedState {
    SHOW_COUNTRIES_ONLY,
    SHOW_COUNTRIES_AND_TRIAL_BANNER
}

class SelectCountryScreenData(
    val mediatedState: MediatedState,
    countries: List<CountryCodesGroup>?,
    trialDays: Int
) {
    val countryCodesGroups: List<CountryCodesGroup>? = countries
    val numTrialDays: Int = trialDays
}

class SelectCountryScreenResource : FetchResource<SelectCountryScreenData>() {
    /**
     * Data counts only when there is at least one country group, so null data, a null list and an
     * empty list all report no data.
     */
    override fun hasData(): Boolean = data?.countryCodesGroups?.isNotEmpty() == true
}
