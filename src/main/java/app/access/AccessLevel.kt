package app.access

/**
 * The access level an ActionOutcome may carry; DaggerAppComponent builds it.
 */
internal interface AccessLevel
