package util

import android.content.res.Configuration

/**
 * A short key for the parts of a configuration that pick among resources.
 */
object ConfigurationDigest {
    @JvmStatic
    fun configurationKey(configuration: Configuration): String =
        "${configuration.densityDpi}-${configuration.uiMode}-${configuration.orientation}-${configuration.locales.toLanguageTags()}"
}
