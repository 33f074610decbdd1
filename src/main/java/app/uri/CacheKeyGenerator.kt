package app.uri

import request.RequestContext

/**
 * Makes the cache key of a loaded item from its data and the request it was loaded for.
 */
interface CacheKeyGenerator {
    fun generateKey(data: Any, requestContext: RequestContext): String
}
