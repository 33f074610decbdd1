package sound

import android.media.MediaPlayer
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.database.entities.Event
import policy.SoundPolicy

/** The thread's sounds: one when a message is sent (or sent again), one when a message comes in while the thread shows. */
class SoundManager private constructor() {

    fun playSendSound(type: Event.Type?) = playIfAllowed(R.raw.swiftly)

    /** An incoming message of the open thread. */
    fun play(type: Event.Type?) = playIfAllowed(R.raw.new_message_alert)

    /** A failed message is being sent again. */
    fun retryEvent(eventId: Long?) = playSendSound(null)

    private fun playIfAllowed(resId: Int) {
        if (!SoundPolicy.getInstance().isSoundAllowed()) return
        MediaPlayer.create(AllerenApp.getAppContext(), resId)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }

    companion object {
        private val shared by lazy { SoundManager() }

        @JvmStatic
        fun getInstance(): SoundManager = shared
    }
}
