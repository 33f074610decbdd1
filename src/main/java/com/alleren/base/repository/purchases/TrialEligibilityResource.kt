/*
 * Tracks fetching a TrialEligibility through FetchResource states; each builder sets the state and
 * returns this so calls can chain.
 */
package com.alleren.base.repository.purchases

import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.entities.TrialEligibility

class TrialEligibilityResource : FetchResource<TrialEligibility>() {

    fun success(trialEligibility: TrialEligibility): TrialEligibilityResource {
        setToSuccess(trialEligibility)
        return this
    }

    fun loading(): TrialEligibilityResource {
        super.setToLoading()
        return this
    }

    /**
     * A null ErrorResponse is accepted and passed to setToError as is.
     */
    fun error(errorResponse: ErrorResponse?): TrialEligibilityResource {
        setToError(errorResponse)
        return this
    }

    /**
     * Any present eligibility object counts as data; there is no emptiness check as in the
     * purchase history resource.
     */
    override fun hasData(): Boolean {
        return data != null
    }
}
