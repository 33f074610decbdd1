package com.alleren.base.telephony

import com.alleren.base.core.util.FeatureFlags

/** Call audio is routed through the telecom Connection only while the connection service is switched on. */
object TelephonyFeatures {
    @JvmStatic
    fun isAudioRoutingEnabled(): Boolean = FeatureFlags.isEnabled()
}
