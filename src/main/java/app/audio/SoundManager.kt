package app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/** Short in-app sounds: each raw resource is loaded once and played by the id load gave. */
class SoundManager private constructor() {
    private val pool = SoundPool.Builder().setMaxStreams(2)
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
        .build()

    fun load(context: Context, resId: Int): Int = pool.load(context, resId, 1)

    fun play(soundId: Int) {
        pool.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    companion object {
        private val shared by lazy { SoundManager() }

        @JvmStatic
        fun getInstance(): SoundManager = shared
    }
}
