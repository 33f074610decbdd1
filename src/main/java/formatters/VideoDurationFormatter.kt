package formatters

import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

/** A video's length as the thread shows it on the thumbnail: "m:ss" ("h:mm:ss" from an hour); empty when unknown. */
object VideoDurationFormatter {
    @JvmStatic
    fun format(holder: RecyclerView.ViewHolder?, durationMillis: Long?): String {
        if (durationMillis == null || durationMillis <= 0) return ""
        val seconds = durationMillis / 1000
        return if (seconds >= 3600) String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        else String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }
}
