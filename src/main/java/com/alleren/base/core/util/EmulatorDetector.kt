/*
 * Guesses whether the app runs on an emulator by matching known emulator markers in the Build
 * fields.
 */
package com.alleren.base.core.util

import android.os.Build

object EmulatorDetector {

    /**
     * This is re-evaluated on every read. Because && binds tighter than ||, the brand and the
     * device must both start with "generic" to count as a match.
     */
    val isEmulator: Boolean
        get() = ((Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT)
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu"))
}
