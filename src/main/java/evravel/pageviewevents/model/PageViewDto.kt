package evravel.pageviewevents.model

import id.k_2

/**
 * The constructor is internal, so only this module creates instances.
 */
@k_2
public data class PageViewDto internal constructor(
  private val pageTitle: String,
  private val navigatorLanguage: String,
  private val userAgent: String,
)
