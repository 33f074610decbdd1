package plugins

import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * This DNS Resolver plugin determines the DNS resolver of a device by requesting
 * a randomly labeled host.
 */
internal class DnsResolverPlugin(
    private val client: OkHttpClient,
    private val version: String,
    private val tenant: String,
    private val secret: String,
    private val token: String,
    config: PluginConfig
) : PluginBase(version, tenant, secret, token, config)
{

    /**
     * Each call builds a new 32-character hex label from a UUID, so no earlier answer for that
     * name can be reused. The same label is also sent as the s parameter.
     */
    private suspend fun resolveHost(): DnsLookupResult =

        withContext(Dispatchers.IO) {

            // generate a random string for the labeled host
            val hostname = UUID.randomUUID().toString().lowercase(Locale.getDefault()).replace("-", "")

            // build URL for the request
            val httpUrl = HttpUrl.Builder()
                .scheme("https")
                .host("$hostname.resolver.example")
                .addPathSegments("d/p")
                .addQueryParameter("s", hostname)
                .addQueryParameter("v", version)
                .addQueryParameter("t", tenant)
                .addQueryParameter("tk", token)
                .build()

            // Any failure, including a host that does not resolve, becomes a false result that
            // still carries the label, so callers see the label even when the lookup fails.
            try {
                // make a request to the labeled host
                val response = client.newCall(Request.Builder().url(httpUrl).build()).execute()
                // A non-2xx status and a missing body both report false with an empty body.
                return@withContext if (response.isSuccessful) {

                    // print event if no response body was returned
                    val responseBody = response.body?.string() ?: run {
                        println("DNS Resolver Plugin Response Body is null")
                        return@withContext DnsLookupResult(false, hostname, "")
                    }

                    response.close()
                    DnsLookupResult(true, hostname, responseBody)
                } else {
                    response.close()
                    DnsLookupResult(false, hostname, "")
                }
            } catch (ex: Exception) {
                    ex.printStackTrace()
                    return@withContext DnsLookupResult(false, hostname, "")
                }
            }

    override suspend fun resolve(): PluginResult {

        val result = PluginResult(
            name = config.name,
            version = config.version,
            executeStart = currentTimestamp()
        )

        try {

            // build the dns lookup result
            val dnsRes = resolveHost()

            // serialize the dns lookup result
            result.data = Json.encodeToString(dnsRes)

        } catch (exception: Exception) {
            // localizedMessage can be null, which leaves error unset; executeEnd is still stamped
            // below.
            result.error = exception.localizedMessage
            exception.printStackTrace()
        }
        result.executeEnd = currentTimestamp()
        return result
    }
}
