/*
 * Holds the loading, error or success state of a trial eligibility lookup. Each setter returns the
 * same resource so calls can be chained, and an error carries a new ErrorResponse made with no
 * arguments rather than a server response.
 */
package com.alleren.base.purchases.countries

import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.http.entities.ErrorResponse

class MediatedTrialEligibilityResource : FetchResource<MediatedTrialEligibility>() {
    fun loading() = apply { setToLoading() }

    fun error() = apply { setToError(ErrorResponse()) }

    fun success(eligibility: MediatedTrialEligibility) = apply { setToSuccess(eligibility) }

    override fun hasData(): Boolean = data != null
}
