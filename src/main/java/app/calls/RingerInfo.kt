/*
 * Bundles a ringtone URI string with flags for skipping ringing and for vibrating.
 */
package app.calls

data class RingerInfo(
    val ringtoneUri: String?,
    val shouldSkipRinging: Boolean,
    val shouldVibrate: Boolean
)
