package app.model

/**
 * Why an action failed: None when no reason was given, Unknown when it can't be told.
 */
internal enum class Reason {
    None,
    Unknown,
}
