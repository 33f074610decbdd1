/*
 * Serializable record of one page view: page title, navigator language and user agent, all
 * private.
 */
package evravel.pageviewevents.model

import kotlinx.serialization.Serializable

@Serializable
public data class PageViewDto internal constructor(
  private val pageTitle: String,
  private val navigatorLanguage: String,
  private val userAgent: String,
)
