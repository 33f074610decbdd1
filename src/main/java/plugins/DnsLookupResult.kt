package plugins

import kotlinx.serialization.Serializable

/**
 * DnsResolverPlugin's answer: whether the labeled host answered, the label it asked for and the
 * body that came back.
 */
@Serializable
internal data class DnsLookupResult(
    val resolved: Boolean,
    val hostname: String,
    val response: String
)
