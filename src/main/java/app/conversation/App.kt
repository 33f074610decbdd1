package app.conversation

/**
 * The chat app that a Config is for, by its id.
 */
internal data class App(
    val id: String,
)
