package app.autoreply

import android.net.Uri

/** One tone a number can ring or alert with: its shown title and its URI. */
data class RingToneData(val title: String?, val uri: Uri)
