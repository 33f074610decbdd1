/*
 * Opens the phone's own dialer for emergency numbers when the settings allow it, and records an
 * analytics event. Callers use the Boolean to know whether the number was handled here.
 */
package com.alleren.base.core.util

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import com.alleren.base.repository.AllerenSettings
import com.alleren.base.core.util.PhoneNumberFormatter as NumberFormatter
import phone.PhoneNumberHelper

class EmergencyDialer(private val context: Context,
                      private val settings: AllerenSettings,
                      private val eventTracker: AnalyticsTracker) {

    fun dialEmergencyNumber(number: String?): Boolean {
        // A null number returns false before any parsing.
        val formattedNumber = NumberFormatter.formatE164(number ?: return false) ?: return false

        val isEmergency = PhoneNumberHelper.isEmergencyNumber(formattedNumber)
        val isEnabled = settings.isNativeDialerForEmergency()

        // Both conditions are needed: a non-emergency number, or the setting being off, leaves
        // handling to the caller.
        if (isEmergency && isEnabled) {
            // ACTION_DIAL only pre-fills the dialer; the user still places the call.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = PhoneNumberHelper.getTelUri(formattedNumber)
            // This flag is needed because the stored context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            eventTracker.trackDialer911()

            return true
        }

        return false
    }
}
