package app.analytics

/**
 * What a user shared into the app; type is the value sent with the share events.
 */
enum class ShareType(val type: String) {
    Text("TEXT"), Image("IMAGE"), TextAndImage("TEXT_AND_IMAGE")
}
