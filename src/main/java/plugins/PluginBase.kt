package plugins

import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * What each device plugin is: it is built with the service's version, tenant, secret and token and
 * its own config, and resolve() gives its PluginResult.
 */
internal abstract class PluginBase(
    version: String,
    tenant: String,
    secret: String,
    token: String,
    protected val config: PluginConfig
) {
    abstract suspend fun resolve(): PluginResult

    /**
     * Now as a UTC ISO 8601 timestamp, the form LocationPlugin gives its fixes.
     */
    protected fun currentTimestamp(): String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
}
