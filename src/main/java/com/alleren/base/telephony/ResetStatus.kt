package com.alleren.base.telephony

/**
 * Outcome of the softphone reset that the diagnostics screen asks for before it runs again.
 */
sealed class ResetStatus {
    object ResetCompleted : ResetStatus()
    object ResetFailed : ResetStatus()
}
