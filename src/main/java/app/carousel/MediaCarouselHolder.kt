/*
 * Wraps one MediaPlayer for the audio and video holders, exposing it as a MediaController control
 * and managing audio focus and a position-polling job. Subclasses call initPlayer() and then
 * loadSource(); once the player is prepared, onPrepared applies any seek made before it existed,
 * hides the spinner and reports the item ready. start() runs only after focus is granted, then
 * polls the position, and the end is detected either by the completion listener or by a stalled
 * position. release() and playback errors set the player to null, so the next initPlayer() builds
 * a fresh one.
 */
package app.carousel

import com.alleren.base.R
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.MediaController
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleCoroutineScope
import app.analytics.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.io.IOException

abstract class MediaCarouselHolder(view: View,
                                   carouselItemCallback: CarouselListener,
                                   private val lifecycleScope: LifecycleCoroutineScope)
    : BaseCarouselHolder(view, carouselItemCallback),
        MediaPlayer.OnPreparedListener,
        MediaController.MediaPlayerControl,
        AudioManager.OnAudioFocusChangeListener {

    companion object {
        const val DEFAULT_LIMIT = 8
    }

    protected val progressBar: ProgressBar = itemView.findViewById(R.id.progress_media_loading)
    private val audioManager: AudioManager = view.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Null before initPlayer() and after release() or an error; while it is null the control
     * getters answer 0 or false.
     */
    protected var mediaPlayer: MediaPlayer? = null
        private set

    private var playbackJob: Job? = null

    /**
     * Holds a seek requested while no player exists; onPrepared applies it and then resets it to
     * 0.
     */
    private var pendingSeekPosition = 0
    private var hasAudioFocus = false
    private var audioFocusRequest: AudioFocusRequest? = null

    /* begin media player control */

    override fun canPause() = true

    override fun canSeekBackward() = true

    override fun canSeekForward() = true

    override fun getAudioSessionId() = 0

    override fun getBufferPercentage() = 0

    override fun getCurrentPosition() = mediaPlayer?.currentPosition ?: 0

    override fun getDuration() = mediaPlayer?.duration ?: 0

    override fun isPlaying() = mediaPlayer?.isPlaying ?: false

    override fun pause() {
        // The poll job is stopped first, so a paused, unchanging position is not mistaken for the
        // end of playback.
        playbackJob?.cancel()
        mediaPlayer?.pause()
    }

    override fun seekTo(millis: Int) {
        if (mediaPlayer == null) {
            pendingSeekPosition = millis
        } else {
            mediaPlayer!!.seekTo(millis)
        }
    }

    override fun start() {
        // Nothing starts if focus is refused; the job is stored before the player starts because
        // positionFlow reads playbackJob.
        requestAudioFocus {
            playbackJob = launchPlayback()
                    .also { it.start() }
            mediaPlayer?.start()
        }
    }

    /* end media player control */

    override fun onAudioFocusChange(focusChange: Int) {
        Log.d("CarouselMedia", "Carousel media focus change: $focusChange")
        when (focusChange) {
            // Transient losses, ducking included, pause playback but keep the focus flag set, so
            // the next start() reuses focus without asking again.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                if (isPlaying) pause()
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                // A permanent loss also gives focus up, so the next start() has to request it
                // anew.
                if (isPlaying) pause()
                abandonAudioFocus()
            }
            AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                hasAudioFocus = true
            }
            else -> {
                /* do nothing */
            }
        }
    }

    override fun onPrepared(mp: MediaPlayer) {
        mediaPlayer?.seekTo(pendingSeekPosition)
        pendingSeekPosition = 0
        progressBar.visibility = View.GONE
        carouselItemCallback.onItemReady(eventViewObject)
    }

    protected fun initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer().apply {
                isLooping = false
            }
        }
        mediaPlayer!!.setOnErrorListener(::onPlaybackError)
        attachCompletionListener()
        mediaPlayer?.setOnPreparedListener(this)
    }

    protected fun loadSource() {
        if (eventViewObject.localFileLocation.isNullOrEmpty()) return
        try {
            mediaPlayer!!.setDataSource(eventViewObject.localFileLocation)
            // prepare() blocks until the player is ready; an IOException from the path or from
            // preparation tears the player down and reports the failure.
            mediaPlayer!!.prepare()
        } catch (e: IOException) {
            Log.e(javaClass.canonicalName, "setDataSource IOException, local file: ${eventViewObject.localFileLocation}")
            ErrorLogger.logException(e)
            e.printStackTrace()
            release()
            carouselItemCallback.onPlaybackFailed()
        }
    }

    protected fun release() {
        // Order matters: focus is given up first, the poll job stops before the player is
        // released, and setting null lets initPlayer() build a new player.
        abandonAudioFocus()
        playbackJob?.cancel()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun launchPlayback(): Job {
        var lastPosition = -1
        var numRepeats = 0
        return lifecycleScope.launch(Dispatchers.Main) {
            positionFlow().collect { position ->
                if (position == null) {
                    cancel("Got null value for mediaplayer's currentPosition, player could be null.")
                    return@collect
                }
                // A position that stops advancing is treated as the end of playback
                if (lastPosition != 0 && lastPosition == position) numRepeats += 1
                // Example: a reading of 3200 followed by ten more 3200s raises numRepeats from 1
                // to 10, so the eleventh reading ends playback; a position held at 0 never counts
                // as a repeat.
                if (lastPosition != position) numRepeats = 0

                // Ten unchanged readings at the 15 ms poll mean about 150 ms without progress.
                val reachedMax = numRepeats >= 10
                if (reachedMax) {
                    // Seeking to the duration leaves the reported position at the end, the same
                    // result as the completion listener's path.
                    mediaPlayer!!.seekTo(mediaPlayer!!.duration)
                    carouselItemCallback.onPlaybackCompleted()
                    playbackJob?.cancel()
                    cancel()
                }
                carouselItemCallback.onPositionChanged(position, mediaPlayer!!.isPlaying)
                lastPosition = position
            }
        }
    }

    // Polls the player's position every 15 ms while the playback job is active
    private fun positionFlow() = flow {
        // Depends on start() having stored playbackJob before this loop first runs; a null
        // position ends the collection in launchPlayback.
        while (playbackJob!!.isActive) {
            emit(mediaPlayer?.currentPosition)
            delay(15)
        }
    }

    /* begin media player callbacks */

    private fun onPlaybackError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        abandonAudioFocus()
        mediaPlayer?.release()
        mediaPlayer = null
        carouselItemCallback.onPlaybackFailed()
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true
    }

    private fun attachCompletionListener() {
        mediaPlayer?.setOnCompletionListener { player -> onPlaybackCompleted(player) }
    }

    private fun onPlaybackCompleted(player: MediaPlayer?) {
        playbackJob?.cancel()
        mediaPlayer?.let { it.seekTo(it.duration) }
        carouselItemCallback.onPlaybackCompleted()
    }

    @Suppress("DEPRECATION")
    private fun requestAudioFocus(onGranted: () -> Unit) {
        if (hasAudioFocus) {
            onGranted()
            return
        }

        val focus: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val focusAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(focusAttributes)
                    .setOnAudioFocusChangeListener(this@MediaCarouselHolder)
                    .build()
            audioFocusRequest = request
            audioManager.requestAudioFocus(request)
        } else {
            audioManager.requestAudioFocus(this@MediaCarouselHolder,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
        // Any other result leaves hasAudioFocus false and never runs onGranted.
        if (focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            hasAudioFocus = true
            onGranted()
        }
    }

    private fun abandonAudioFocus() {
        hasAudioFocus = false
        // On API 26 and up only a stored request can be abandoned, and none exists if focus was
        // never requested there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { audioFocusRequest?.let { request ->
                audioManager.abandonAudioFocusRequest(request)
                audioFocusRequest = null
        }} else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(this)
        }
    }

    /* end media player callbacks */
}
