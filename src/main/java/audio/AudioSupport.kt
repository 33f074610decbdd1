package audio

import android.content.Context
import android.content.pm.PackageManager

object AudioSupport {
    /** The device has a microphone. */
    fun isSupported(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
}
