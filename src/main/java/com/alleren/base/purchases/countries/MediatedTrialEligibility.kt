package com.alleren.base.purchases.countries

/**
 * The trial offer after the server's answer and the store's purchase history are combined:
 * shouldPromote (the trial is shown as a banner), isEligible (the trial may be taken) and its days.
 */
data class MediatedTrialEligibility(
    val shouldPromote: Boolean,
    val isEligible: Boolean,
    val trialDays: Int
)
