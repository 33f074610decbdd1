/*
 * Warns the user, at most once per hour, when a token's issued-at time is more than an hour away
 * from the device clock, and logs each such warning as an info-level exception.
 */
package com.alleren.base.repository.token

import app.analytics.ErrorLogger
import android.content.Context
import android.widget.Toast
import com.velvato.maelstrom.models.eventTypes.ExceptionEventBuilder
import com.alleren.base.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dispatchers.DispatchersProvider
import kotlin.math.abs

open class ClockDriftValidator(
    private val context: Context,
    private val dispatchers: DispatchersProvider,
) {

    companion object {
        private const val CLOCK_DRIFT_ALLOWANCE_MS = 60 * 60 * 1000L
        private const val CLOCK_DRIFT_WARNING_DELAY_MS = 60 * 60 * 1000L
    }

    /**
     * Zero means no warning has been shown yet, so the first drift detected always warns.
     */
    private var clockDriftWarningShownAt: Long = 0

    fun checkClockDrift(issuedAt: Long) {
        val now = System.currentTimeMillis()
        // Drift in either direction counts; with issuedAt in epoch milliseconds, a token issued
        // two hours ahead gives 7,200,000 > 3,600,000 and warns.
        val clockDrift = abs(issuedAt - now)
        val timeSinceLastWarning = abs(clockDriftWarningShownAt - now)

        if (clockDrift > CLOCK_DRIFT_ALLOWANCE_MS && timeSinceLastWarning > CLOCK_DRIFT_WARNING_DELAY_MS) {
            clockDriftWarningShownAt = now
            // Toasts need the main thread, whichever thread calls this method.
            CoroutineScope(dispatchers.main()).launch {
                Toast.makeText(context, R.string.clock_drift_error_message, Toast.LENGTH_LONG).show()
            }
            ErrorLogger.logException(
                exception = Exception("Clock Drift"),
                severity = ExceptionEventBuilder.Severity.Info,
            )
        }
    }
}
