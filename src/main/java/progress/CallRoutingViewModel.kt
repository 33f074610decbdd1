package progress

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * An audio message's playback clock: while started it reports the played time (ms, up to the
 * clip's duration) every tick on the main thread; pause keeps the position, stop goes back to 0.
 */
class CallRoutingViewModel(private val durationMillis: Long, private val onProgress: (Long) -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private var played = 0L
    private var startedAt = 0L
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            onProgress(position())
            if (running && position() < durationMillis) handler.postDelayed(this, TICK_MILLIS)
        }
    }

    private fun position(): Long =
        minOf(durationMillis, played + if (running) SystemClock.uptimeMillis() - startedAt else 0L)

    fun start() {
        if (running) return
        running = true
        startedAt = SystemClock.uptimeMillis()
        handler.post(tick)
    }

    fun pause() {
        if (!running) return
        played = position()
        running = false
        handler.removeCallbacks(tick)
    }

    fun stop() {
        running = false
        played = 0L
        handler.removeCallbacks(tick)
    }

    private companion object {
        const val TICK_MILLIS = 200L
    }
}
