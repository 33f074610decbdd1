package app.conversation

/**
 * The app's integration that a Config is for, by its id.
 */
internal data class Integration(
    val id: String,
)
