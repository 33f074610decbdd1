/*
 * Builds cache keys from URIs. A key is the URI text, except for android.resource URIs, where a
 * dash and a digest of the current configuration are appended so each configuration gets its own
 * key.
 */
package app.uri

import android.content.ContentResolver
import android.net.Uri
import request.RequestContext
import util.ConfigurationDigest

class UriCacheKeyGenerator : CacheKeyGenerator {

    /**
     * The cast throws ClassCastException for any data that is not a Uri, so this generator must
     * only be given Uri data.
     */
    override fun generateKey(data: Any, requestContext: RequestContext): String {
        return generateUriKey(data as Uri, requestContext)
    }

    fun generateUriKey(uri: Uri, requestContext: RequestContext): String {
        // android.resource URIs also key on the current configuration
        if (uri.scheme.equals(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
            return uri.toString() + "-" + ConfigurationDigest.configurationKey(requestContext.context.resources.configuration)
        }
        return uri.toString()
    }
}
