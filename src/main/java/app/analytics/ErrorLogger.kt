package app.analytics

import android.util.Log
import com.velvato.maelstrom.Maelstrom
import com.velvato.maelstrom.models.eventTypes.ExceptionEventBuilder

/**
 * Writes the app's error reports to the device log; exceptions also go to Maelstrom as an ExceptionEvent.
 * The other names (record, report, logError, ...) are the forms the callers use.
 */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    /** The signed-in user the reports are about (set by the initial sync). */
    private var userId: String? = null

    @JvmStatic
    fun setUserId(id: String?) {
        userId = id
    }

    @JvmStatic
    fun log(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun log(tag: String, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun logException(exception: Throwable, severity: ExceptionEventBuilder.Severity = ExceptionEventBuilder.Severity.Warning) {
        Log.w(TAG, "${severity.name} user=$userId", exception)
        Maelstrom.getInstance().logEvent("EXCEPTION", ExceptionEventBuilder().setName(exception.javaClass.name)
            .setReason(exception.message).setSeverity(severity).setStacktrace(Log.getStackTraceString(exception))
            .createException())
    }

    @JvmStatic fun log(exception: Throwable) = logException(exception)
    @JvmStatic fun record(exception: Throwable) = logException(exception)
    @JvmStatic fun recordException(exception: Throwable) = logException(exception)
    @JvmStatic fun report(exception: Throwable) = logException(exception)
    @JvmStatic fun reportWithSeverity(exception: Throwable, severity: ExceptionEventBuilder.Severity) = logException(exception, severity)
    @JvmStatic fun logError(exception: Throwable) = logException(exception)
    @JvmStatic fun logError(tag: String, message: String?) = Log.e(tag, message.toString()).let { }
    @JvmStatic fun logInfo(tag: String, message: String?) = log(tag, message)
    @JvmStatic fun logWithTag(tag: String, message: String?) = log(tag, message)
    @JvmStatic fun logMessage(message: String?) = log(message)
}
