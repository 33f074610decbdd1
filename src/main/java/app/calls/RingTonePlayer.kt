/*
 * Plays a looping ringtone, a vibration pattern and an in-app sound. startRinging owns a single
 * MediaPlayer and startVibrating drives the system Vibrator. stopRinging ends both and clears the
 * player, so the next startRinging builds a fresh one.
 */
package app.calls

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import app.analytics.ErrorLogger
import com.alleren.base.core.AllerenApp
import media.FileTypeFormatter
import com.alleren.base.R
import app.audio.SoundManager

class RingTonePlayer(private val context: Context) {

    private var mediaPlayer: MediaPlayer? = null
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    private val ringtoneNameId = SoundManager.getInstance().load(context, R.raw.nicely_done)
    private val vibrationNameId = SoundManager.getInstance().load(context, R.raw.swiftly)

    /**
     * Plays the sound loaded into vibrationNameId, and only when the inAppSound setting is on.
     */
    fun playInAppSound() {
        if (AllerenApp.instance.getSettings().inAppSound) {
            SoundManager.getInstance().play(vibrationNameId)
        }
    }

    fun startRinging(ringtoneName: String?) {
        Log.d("RingTonePlayer", "START RINGING $ringtoneName")

        val ringToneUri: Uri = FileTypeFormatter.getRingToneUri(context, ringtoneName)

        // Does nothing while a player exists, so repeated calls neither restart the tone nor
        // switch ringtoneName until stopRinging has run.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()

            try {
                mediaPlayer?.setDataSource(AllerenApp.getAppContext(), ringToneUri)
                // Loops on the ring stream at full volume until stopRinging is called.
                mediaPlayer?.setAudioStreamType(AudioManager.STREAM_RING)
                mediaPlayer?.isLooping = true
                mediaPlayer?.setVolume(
                    1.0f,
                    1.0f
                )
                mediaPlayer?.prepare()
                mediaPlayer?.start()
            } catch (e: Exception) {
                // Any setup or playback failure releases the player and sets it to null, so a
                // later call can try again.
                try {
                    mediaPlayer?.stop()
                    mediaPlayer?.release()
                } catch (e: IllegalStateException) {
                    ErrorLogger.log(e)
                } finally {
                    mediaPlayer = null
                    Log.d("RingTonePlayer", "Error Ringing. " + e.message)
                }
            }
        }
    }

    fun startVibrating() {
        // Millisecond timings that alternate off and on: wait 0, vibrate 1200, pause 1825, vibrate
        // 1200. Repeat index 2 loops from the 1825 ms pause until the vibration is cancelled.
        val pattern = longArrayOf(
            0,
            1200,
            1825,
            1200
        )

        // On API 26 and later, ringtone usage attributes are attached. A null vibrator makes both
        // branches do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes: AudioAttributes = AudioAttributes.Builder().setUsage(
                AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
            vibrator?.vibrate(VibrationEffect.createWaveform(pattern, 2), audioAttributes)
        } else {
            vibrator?.vibrate(pattern, 2)
        }
    }

    fun stopRinging() {
        // Also cancels any vibration from startVibrating, and the finally block clears the player
        // even when stop or release throws.
        cancelVibration()

        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        } catch (e: Exception) {
            ErrorLogger.log(e)
        } finally {
            mediaPlayer = null
        }
    }

    private fun cancelVibration() {
        vibrator?.cancel()
    }
}
