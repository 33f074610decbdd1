package com.alleren.base.core.app.deepLinks

import android.net.Uri
import com.alleren.base.core.app.Destination

/**
 * The app's deep links: alleren://<destination>[?token=...], where the host names a Destination
 * (reset_password, number_expiry, settings, ...), in any letter case.
 */
object DeepLinkHelper {
    const val SCHEME = "alleren"

    @JvmStatic
    fun destinationOf(uri: Uri?): Destination? {
        if (uri == null || !SCHEME.equals(uri.scheme, ignoreCase = true)) return null
        val host = uri.host?.uppercase() ?: return null
        return Destination.values().firstOrNull { it.name == host }
    }

    @JvmStatic
    fun isDeepLink(url: String?): Boolean = url != null && destinationOf(Uri.parse(url)) != null
}
