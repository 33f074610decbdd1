/*
 * Groups the app, endpoint URLs, integration and REST retry settings.
 */
package app.conversation

internal data class Config(
    val app: App,
    val baseUrl: String,
    val settingsBaseUrl: String,
    val integration: Integration,
    val restRetryPolicy: RestRetryPolicy,
)
