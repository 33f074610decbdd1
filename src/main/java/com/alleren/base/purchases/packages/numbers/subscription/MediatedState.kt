/*
 * Screen modes, including whether a trial banner accompanies the primary packages.
 */
package com.alleren.base.purchases.packages.numbers.subscription

enum class MediatedState {
    LOADING,
    ERROR,
    SHOW_PRIMARY_ONLY,
    SHOW_PRIMARY_AND_TRIAL_BANNER
}
