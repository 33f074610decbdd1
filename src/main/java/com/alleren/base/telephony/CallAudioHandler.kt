/*
 * Coordinates call audio: it copies output-device availability from the availability provider into
 * connectedOutputStatus and forwards it to the router, asks the router to route audio to the
 * current telecom connection whenever the router publishes a new destination, turns volume key
 * presses into one-step stream volume changes, and requests or abandons transient ringer audio
 * focus. On API 26+, focusRequest is the state shared between requestRingerFocus and
 * releaseRingerFocus, so a release only abandons focus if a request came before it. The ringer
 * request sets the audio mode to MODE_RINGTONE, and resetAudioMode sets it back to MODE_NORMAL.
 */
package com.alleren.base.telephony

import android.content.Context
import android.content.Context.AUDIO_SERVICE
import android.media.AudioAttributes
import android.media.AudioAttributes.CONTENT_TYPE_MUSIC
import android.media.AudioAttributes.CONTENT_TYPE_SPEECH
import android.media.AudioAttributes.USAGE_NOTIFICATION_RINGTONE
import android.media.AudioAttributes.USAGE_VOICE_COMMUNICATION
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
import android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED
import android.media.AudioManager.FLAG_SHOW_UI
import android.media.AudioManager.MODE_NORMAL
import android.media.AudioManager.MODE_RINGTONE
import android.media.AudioManager.STREAM_RING
import android.media.AudioManager.STREAM_VOICE_CALL
import android.os.Build
import android.telecom.Connection
import android.util.Log
import android.view.KeyEvent
import androidx.lifecycle.MutableLiveData
import app.audio.AudioOutputAvailabilityProvider
import app.audio.AudioOutputStatus
import app.calls.ActiveAudioOutputDestination as ActiveAudioDestination
import app.calls.AudioRoute2
import app.calls.AudioRouter

class CallAudioHandler(
    private val context: Context,
    private val audioOutputAvailabilityProvider: AudioOutputAvailabilityProvider,
    private val audioRouter: AudioRouter,
) {

    /**
     * Set from outside; when it returns true, a router destination change triggers routing even if
     * connectionProvider gives no connection.
     */
    var shouldSkipRouting: () -> Boolean = { false }

    private val audioManager: AudioManager

    /**
     * Supplies the telecom Connection that routing targets; the default returns null.
     */
    private var connectionProvider: () -> Connection? = { null }

    val connectedOutputStatus = MutableLiveData<AudioOutputStatus>()
    val activeAudioDestination = MutableLiveData<ActiveAudioDestination>()

    init {
        // Nothing here removes these observers, so they stay registered on both LiveData objects
        // for the life of this instance.
        audioOutputAvailabilityProvider.connectedStatusLiveData.observeForever { availableStatus ->
            Log.d(TAG, "acroaudio CAH audioOutputDevicesConnectedStatus changed: $availableStatus")
            // Null statuses are dropped, so connectedOutputStatus keeps the last non-null value
            // and the router is not told about nulls.
            availableStatus ?: return@observeForever
            connectedOutputStatus.value = availableStatus
            audioRouter.onConnectedStatusChanged(availableStatus)
        }

        audioRouter.destinationLiveData.observeForever { destination ->
            Log.d(TAG, "CAH acromig acroaudio getLiveActiveAudioOutputDestination onChanged $destination")
            if (TelephonyFeatures.isAudioRoutingEnabled()) {
                // Routing runs only while the audio-routing feature is on and either the skip flag
                // is true or a connection exists; the provider's result, which may be null, is
                // what the router receives.
                if (shouldSkipRouting() || connectionProvider() != null) {
                    audioRouter.routeAudioToConnection(connectionProvider())
                }
            }
        }


        // A val assigned in init must be set exactly once here; the observers above do not use it.
        audioManager = context.getSystemService(AUDIO_SERVICE) as AudioManager

    }

    /**
     * Holds the ringer focus request so releaseRingerFocus can abandon that same object on API
     * 26+.
     */
    private var focusRequest: AudioFocusRequest? = null

    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener {
        onAudioFocusChanged(it)
    }
    /**
     * The same listener instance goes to both the builder and the legacy API, so abandonAudioFocus
     * on older releases matches the original request.
     */
    private val ringerFocusListener = AudioManager.OnAudioFocusChangeListener {
        onAudioFocusChanged(it)
    }

    private fun onAudioFocusChanged(changeType: Int) {
        Log.d(TAG, "acroaudio AUDIO FOCUS CHANGED - $changeType")
    }

    fun processVolumeButtonEvent(keyCode: Int): Boolean {
        Log.d(TAG, "acroaudio processVolumeButtonEvent")
        var audioStream = STREAM_VOICE_CALL
        val currentVolumeLevel: Int
        val maxVolumeLevel: Int

        when {
            // On a Bluetooth route at API 29 or lower, volume is read and set on the SCO stream
            // instead of STREAM_VOICE_CALL.
            activeAudioDestination.value?.audioOutputType == AudioRoute2.BLUETOOTH && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q -> {
                maxVolumeLevel = audioManager.getStreamMaxVolume(STREAM_BLUETOOTH_SCO)
                currentVolumeLevel = audioManager.getStreamVolume(STREAM_BLUETOOTH_SCO)
                audioStream = STREAM_BLUETOOTH_SCO
            }
            else -> {
                maxVolumeLevel = audioManager.getStreamMaxVolume(audioStream)
                currentVolumeLevel = audioManager.getStreamVolume(audioStream)
            }
        }

        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                // Clamped at the maximum: with max 7, level 7 stays 7 and level 3 becomes 4; the
                // key is still reported as handled.
                val newVolumeLevel = if (currentVolumeLevel >= maxVolumeLevel) currentVolumeLevel else currentVolumeLevel + 1
                audioManager.setStreamVolume(audioStream, newVolumeLevel, FLAG_SHOW_UI)
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // Clamped at zero: level 0 stays 0 and level 5 becomes 4.
                val newVolumeLevel = if (currentVolumeLevel <= 0) currentVolumeLevel else currentVolumeLevel - 1
                audioManager.setStreamVolume(audioStream, newVolumeLevel, FLAG_SHOW_UI)
                return true
            }
            else -> return false
        }
    }

    fun refreshAudioOutputs() {
        audioOutputAvailabilityProvider.refresh()
    }

    fun refreshOutputDestination() {
        Log.d(TAG, "acroaudio refreshOutputDestination")
        // Delegates straight to the router.
        audioRouter.refreshRoute(true)
    }

    fun releaseCallFocus() {
        Log.d(TAG, "release call focus acroaudio does nothing")
    }

    fun requestRingerFocus(onFocusGranted: () -> Unit) {
        val result: Int

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = AudioFocusRequest.Builder(AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                .setAudioAttributes(ringtoneAudioAttributes)
                .setAcceptsDelayedFocusGain(false)
                .setWillPauseWhenDucked(true)
                .setOnAudioFocusChangeListener(ringerFocusListener)
                .build()
            // The non-null assertion holds because focusRequest was assigned on the line above.
            result = audioManager.requestAudioFocus(focusRequest!!)
        } else {
            @Suppress("Deprecation")
            result = audioManager.requestAudioFocus(ringerFocusListener, STREAM_RING, AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
        }

        Log.d(TAG, "acroaudio CAH requestAudioFocusForRinger result: $result")

        // Only a granted request switches the mode to MODE_RINGTONE and runs the callback; a
        // refusal is only logged.
        if (result == AUDIOFOCUS_REQUEST_GRANTED) {
            Log.d(TAG, "Audio focus request granted for ringer")
            audioManager.mode = MODE_RINGTONE
            releaseCallFocus()
            onFocusGranted()
        } else {
            Log.d(TAG, "Audio focus request failed for ringer")
        }
    }

    fun releaseRingerFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Clearing the field makes a second release a no-op on API 26+.
            focusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
                focusRequest = null
            }
        } else {
            @Suppress("Deprecation")
            audioManager.abandonAudioFocus(ringerFocusListener)
        }

        Log.d(TAG, "release ringer focus")
    }

    private val voiceAudioAttributes = AudioAttributes.Builder()
        .setUsage(USAGE_VOICE_COMMUNICATION)
        .setContentType(CONTENT_TYPE_SPEECH)
        .build()

    /**
     * Used only by the ringer focus request.
     */
    private val ringtoneAudioAttributes = AudioAttributes.Builder()
        .setUsage(USAGE_NOTIFICATION_RINGTONE)
        .setContentType(CONTENT_TYPE_MUSIC)
        .build()

    /**
     * Sets the mode back to MODE_NORMAL, undoing the MODE_RINGTONE set when ringer focus is
     * granted.
     */
    fun resetAudioMode() {
        audioManager.mode = MODE_NORMAL
    }

    companion object {
        private const val TAG = "CallAudioHandler"

        // Hidden AudioSystem stream id for Bluetooth SCO
        private const val STREAM_BLUETOOTH_SCO = 6
    }

}
