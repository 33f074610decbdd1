package com.alleren.base.purchases.trial

import com.alleren.base.repository.AvailableTrialNumber

/** Told which free trial number the user tapped in the trial number list. */
fun interface TrialNumberSelectedHandler {
    fun onTrialNumberSelected(trialNumber: AvailableTrialNumber)
}
