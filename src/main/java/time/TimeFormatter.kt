package time

import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

/** An audio message's time as its row shows it: "m:ss". */
object TimeFormatter {
    @JvmStatic
    fun formatDuration(holder: RecyclerView.ViewHolder?, millis: Long): String {
        val seconds = maxOf(0L, millis) / 1000
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }
}
