package app.inquiry

/** How the app waits for the inquiry's result: on a waiting screen, or in the background. */
enum class PollingBehavior { Blocking, Background }
