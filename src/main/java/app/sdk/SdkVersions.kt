/*
 * Reads Android SDK extension versions once, when the object initialises, using zero below API 30.
 * Also reports whether the device runs Android 15, either as a release at API 35 or above, or as
 * an API 34 preview whose codename sorts at or after VanillaIceCream.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi
import java.util.Locale

object SdkVersions {
    @JvmField
    val rExtensionVersion = if (Build.VERSION.SDK_INT >= 30)
        ExtensionVersions.queryExtensionVersion(Build.VERSION_CODES.R) else 0
    @JvmField
    val sExtensionVersion = if (Build.VERSION.SDK_INT >= 30)
        ExtensionVersions.queryExtensionVersion(Build.VERSION_CODES.S) else 0
    @JvmField
    val tExtensionVersion = if (Build.VERSION.SDK_INT >= 30)
        ExtensionVersions.queryExtensionVersion(Build.VERSION_CODES.TIRAMISU) else 0
    @JvmField
    val adServicesExtensionVersion = if (Build.VERSION.SDK_INT >= 30)
        ExtensionVersions.queryExtensionVersion(SdkExtensions.AD_SERVICES) else 0

    @JvmStatic
    val isAtLeastAndroid15: Boolean
        get() = Build.VERSION.SDK_INT >= 35 ||
                (Build.VERSION.SDK_INT >= 34 && isCodenameAtLeast("VanillaIceCream", Build.VERSION.CODENAME))

    @JvmStatic
    fun isCodenameAtLeast(
        targetCodename: String,
        @Suppress("SameParameterValue") currentCodename: String
    ): Boolean {
        // "REL" marks a release build, which is never counted as a preview. Other codenames
        // compare alphabetically ignoring case, so "UpsideDownCake" falls before the target and
        // gives false.
        if (currentCodename == "REL") return false
        return currentCodename.uppercase(Locale.ROOT)
            .compareTo(targetCodename.uppercase(Locale.ROOT)) >= 0
    }

    @RequiresApi(30)
    private object ExtensionVersions {
        fun queryExtensionVersion(extId: Int): Int {
            return android.os.ext.SdkExtensions.getExtensionVersion(extId)
        }
    }
}
