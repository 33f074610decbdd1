package app.analytics

import android.util.Log
import com.velvato.maelstrom.models.eventTypes.ExceptionEventBuilder

/**
 * Writes the app's error reports to the device log.
 */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun log(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun logException(exception: Throwable, severity: ExceptionEventBuilder.Severity = ExceptionEventBuilder.Severity.Warning) {
        Log.w(TAG, severity.name, exception)
    }
}
