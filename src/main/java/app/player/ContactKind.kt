package app.player

/**
 * Which contacts a list shows: the device's, the app's own, or both.
 */
enum class ContactKind { PHONE, ALLEREN, COMBINED }
