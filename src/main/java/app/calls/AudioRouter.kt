/*
 * Decides which audio output a call should use and publishes that choice through
 * destinationLiveData. refreshRoute reads availabilityProvider and picks Bluetooth, then a wired
 * headset, then the earpiece. onConnectedStatusChanged reacts to device connect and disconnect
 * events by comparing each new status with lastConnectionStatus. onReceive, once startMonitoring
 * registers it, falls back to another output when Bluetooth SCO audio disconnects. Every route
 * change made through setActiveDestination keeps activeDestination and the LiveData in step, and
 * routeAudioToConnection later applies activeDestination to a telecom Connection.
 */
package app.calls

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.telecom.CallAudioState
import android.telecom.Connection
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.contacts2.ReceiverRegistrar
import app.audio.AudioOutputAvailabilityProvider
import app.audio.AudioOutputStatus

/**
 * Extends BroadcastReceiver so the same object can be registered for SCO state broadcasts in
 * startMonitoring.
 */
class AudioRouter(
    private val context: Context,
    private val availabilityProvider: AudioOutputAvailabilityProvider
) : BroadcastReceiver() {

    /**
     * Updated with postValue, so observers get the value on the main thread, and reading .value
     * right after a change may still return the previous destination.
     */
    val destinationLiveData = MutableLiveData<ActiveAudioOutputDestination>()

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val scoFilter =  IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)

    /**
     * Assigned during construction because refreshRoute calls setActiveDestination in each of its
     * three branches. LiveData posts that bypass setActiveDestination leave this field unchanged.
     */
    private lateinit var activeDestination: ActiveAudioOutputDestination
    /**
     * Null means no status has been seen yet, either before the first refresh or when the provider
     * had no value; onConnectedStatusChanged treats null as the first event.
     */
    private var lastConnectionStatus: AudioOutputStatus? = null

    init {
        refreshRoute()
    }

    /**
     * Priority is Bluetooth, then wired, then earpiece: with both a Bluetooth device and a wired
     * headset connected, BLUETOOTH wins. A null status value makes both checks null, which falls
     * through to the else branches and chooses PHONE. resetToAppDefault is only passed on as the
     * fourth constructor argument.
     */
    fun refreshRoute(resetToAppDefault: Boolean = false) {
        availabilityProvider.refresh()

        val updatedStatus = availabilityProvider.connectedStatus()

        val isBtConnected = updatedStatus.value?.bluetoothStatus()?.isConnected()
        val isWiredConnected = updatedStatus.value?.isWiredConnected()
        // Read only for the log line; speakerphone state does not affect the chosen route.
        val isSpeakerOn = audioManager.isSpeakerphoneOn

        Log.d("AudioRouteracromig", "AudioRouteracromig acroaudio AudioRouter init ${updatedStatus.value}  isWiredConnected: $isWiredConnected  isSpeakerOn: $isSpeakerOn")

        // Stored as the baseline that the next onConnectedStatusChanged call compares against.
        lastConnectionStatus = updatedStatus.value

        when (isBtConnected) {
            true -> {
                setActiveDestination(
                    ActiveAudioOutputDestination(
                        AudioRoute2.BLUETOOTH,
                        updatedStatus.value?.bluetoothStatus()?.deviceName(),
                        false,
                        resetToAppDefault
                    )
                )
            }
            else ->
                when (isWiredConnected) {
                    true -> {
                        setActiveDestination(
                                ActiveAudioOutputDestination(
                                    AudioRoute2.WIRED_HEADSET,
                                    null,
                                    false,
                                    resetToAppDefault
                                )
                        )
                    }
                    else -> {
                        setActiveDestination(
                                ActiveAudioOutputDestination(
                                    AudioRoute2.PHONE,
                                    null,
                                    false,
                                    resetToAppDefault
                                )
                        )
                    }
                }
        }
    }

    /**
     * Until this runs, no SCO broadcasts reach onReceive through this registration.
     */
    fun startMonitoring() {
        availabilityProvider.startMonitoring()
        ReceiverRegistrar.register(this, context, scoFilter)
    }

    @Suppress("DEPRECATION")
    fun routeAudioToConnection(connection: Connection?) {
        Log.d("AudioRouteracromig", "routeAudioToSelectedOutput (ConnectionService), mode: ${audioManager.mode}")

        // A null connection is logged and ignored, leaving the system route unchanged.
        if (connection == null) {
            Log.d("AudioRouteracromig", "Connection for ConnectionService is null")
            return
        }

        // The when has no else branch, so it must cover every AudioRoute2 value, and a new route
        // type needs a mapping here. PHONE maps to the earpiece and PHONE_SPEAKER to the speaker.
        val audioRouteType = when (activeDestination.audioOutputType) {
            AudioRoute2.WIRED_HEADSET -> CallAudioState.ROUTE_WIRED_HEADSET
            AudioRoute2.BLUETOOTH -> CallAudioState.ROUTE_BLUETOOTH
            AudioRoute2.PHONE_SPEAKER -> CallAudioState.ROUTE_SPEAKER
            AudioRoute2.PHONE -> CallAudioState.ROUTE_EARPIECE
        }

        connection.setAudioRoute(audioRouteType)
    }

    /**
     * Writes the field synchronously and posts to the LiveData, so later decisions in this class
     * see the new value before observers do.
     */
    fun setActiveDestination(activeAudioOutputDestination: ActiveAudioOutputDestination) {
        Log.d("AudioRouteracromig", "AudioRouteracromig setOutputDestination to: $activeAudioOutputDestination")

        activeDestination = activeAudioOutputDestination
        destinationLiveData.postValue(activeAudioOutputDestination)
    }

    /**
     * Updates the active destination when a Bluetooth device or a wired headset
     * connects or disconnects.
     * */
    fun onConnectedStatusChanged(connectedStatus: AudioOutputStatus) {
        // Each flag is true only when the connected state flipped since lastConnectionStatus, or,
        // with no previous value, when the device is connected now.
        val didBluetoothChange: Boolean
        val didWiredChange: Boolean

        // The comparison old == !new is true exactly when the state flipped: old false and new
        // true gives false == false, a change, while old true and new true gives true == false, no
        // change.
        if (lastConnectionStatus?.bluetoothStatus() != null) {
            //not the FIRST time
            didBluetoothChange = lastConnectionStatus?.bluetoothStatus()?.isConnected() == !connectedStatus.bluetoothStatus()?.isConnected()!!

            if (didBluetoothChange) {
                Log.d("AudioRouteracromig", "AudioRouteracromig didBluetoothChange is connected status changed: true")
            } else {
                Log.d("AudioRouteracromig", "AudioRouteracromig didBluetoothChange is connected status changed: false")
            }
        } else {
            //first time a connected bluetooth device counts as a change
            didBluetoothChange = connectedStatus.bluetoothStatus()?.isConnected() ?: false
        }

        // A null previous wired value comes only from a null lastConnectionStatus, so a headset
        // already plugged in at the first event counts as a change and an absent one does not.
        didWiredChange =
            when (lastConnectionStatus?.isWiredConnected()) {
                null -> connectedStatus.isWiredConnected()
                else -> lastConnectionStatus?.isWiredConnected() == !connectedStatus.isWiredConnected()
            }

        if (lastConnectionStatus == null) {
            Log.d("AudioRouteracromig", "AudioRouteracromig didWiredChange $didWiredChange")
        }

        Log.d(
            "AudioRouteracromig",
            "AudioRouteracromig updatedDevicesConnectedStatus to: $connectedStatus  didWiredChanged: $didWiredChange didBluetoothChange: $didBluetoothChange"
        )

        // Wired changes are checked first and the Bluetooth branch is an else-if, so when both
        // change in one update only the wired change is acted on, though lastConnectionStatus
        // still records both.
        if (didWiredChange) {
            if (connectedStatus.isWiredConnected()) {
                // The third constructor argument is false for a headset found at the first event
                // and true when it is plugged in after a status was already known.
                if (lastConnectionStatus == null) {
                    setActiveDestination(
                            ActiveAudioOutputDestination(AudioRoute2.WIRED_HEADSET, null, false)
                    )
                } else {
                    setActiveDestination(
                            ActiveAudioOutputDestination(AudioRoute2.WIRED_HEADSET, null, true)
                    )
                }
            } else {
                if (activeDestination.audioOutputType != AudioRoute2.WIRED_HEADSET) {
                    // WIRED HEADSET wasn't active so no need to update route

                    Log.d("AudioRouteracromig", "WIRED_HEADSET disconnected but wasn't active audio destination.")

                    // Re-posts the unchanged destination so observers still receive an update for
                    // the disconnect.
                    destinationLiveData.postValue(activeDestination)
                } else {
                    // WIRED HEADSET was active and has been disconnected so make PHONE active audio route

                    Log.d("AudioRouteracromig", "WIRED_HEADSET disconnected, setting active audio destination to PHONE.")

                    setActiveDestination(
                        ActiveAudioOutputDestination(AudioRoute2.PHONE, null, false)
                    )
                }
            }
        } else if (didBluetoothChange) {
            // A newly connected Bluetooth device never overrides a wired headset, but it takes
            // over from the speaker or the earpiece.
            if (connectedStatus.bluetoothStatus()?.isConnected()!!) {
                // Bluetooth connected
                when (activeDestination.audioOutputType) {
                    AudioRoute2.WIRED_HEADSET -> {
                        Log.d("AudioRouteracromig", "updatedDevicesConnectedStatus BLUETOOTH connected but WIRED_HEADSET is active, not changing destination.")
                    }
                    AudioRoute2.BLUETOOTH -> {
                        Log.d("AudioRouteracromig", "updatedDevicesConnectedStatus BLUETOOTH connected but BLUETOOTH is active, not changing destination.")

                        // When the published destination has no name, the Bluetooth destination is
                        // re-posted with the device name, while activeDestination itself stays as
                        // it was.
                        if (destinationLiveData.value?.name.isNullOrEmpty()) {
                            destinationLiveData.postValue(
                                ActiveAudioOutputDestination(
                                    AudioRoute2.BLUETOOTH,
                                    connectedStatus.bluetoothStatus()?.deviceName(),
                                    false
                                )
                            )
                        }
                    }
                    AudioRoute2.PHONE_SPEAKER -> {
                        Log.d("AudioRouteracromig", "updatedDevicesConnectedStatus BLUETOOTH connected, PHONE_SPEAKER is active, changing destination to BLUETOOTH.")
                        setActiveDestination(
                                ActiveAudioOutputDestination(
                                    AudioRoute2.BLUETOOTH,
                                    connectedStatus.bluetoothStatus()?.deviceName(),
                                    false
                                )
                        )
                    }
                    AudioRoute2.PHONE -> {
                        Log.d("AudioRouteracromig", "updatedDevicesConnectedStatus BLUETOOTH connected, PHONE is active, changing destination to BLUETOOTH.")
                        setActiveDestination(ActiveAudioOutputDestination(AudioRoute2.BLUETOOTH, connectedStatus.bluetoothStatus()?.deviceName(), false))
                    }
                }
            } else {
                // Bluetooth disconnected
                when (activeDestination.audioOutputType) {
                    // When Bluetooth disconnects, an active wired headset is only re-posted and an
                    // active speaker is left alone; any other route, including BLUETOOTH, falls
                    // back to PHONE.
                    AudioRoute2.WIRED_HEADSET -> {
                        Log.d("AudioRouteracromig", "BLUETOOTH disconnected but WIRED_HEADSET is active audio destination.")

                        destinationLiveData.postValue(activeDestination)
                    }
                    AudioRoute2.PHONE_SPEAKER -> {
                        Log.d("AudioRouteracromig", "BLUETOOTH disconnected, SPEAKER is active audio destination.")
                    }
                    else -> {
                        Log.d("AudioRouteracromig", "BLUETOOTH disconnected, active audio destination to PHONE.")
                        setActiveDestination(ActiveAudioOutputDestination(AudioRoute2.PHONE, null, false))
                    }
                }
            }
        }

        // Saved after every branch, including updates that changed nothing, so the next call
        // compares against this status.
        lastConnectionStatus = connectedStatus
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // SCO state broadcasts are sticky, so the value replayed at registration is skipped
        // through isInitialStickyBroadcast and only live transitions are handled.
        if (intent?.action == AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED && !isInitialStickyBroadcast) {
            // A missing extra defaults to SCO_AUDIO_STATE_ERROR, which matches no handled state
            // and is ignored.
            val state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR)
            // On SCO disconnect, a destination that is explicitlySelected and not Bluetooth is
            // kept; otherwise the route falls back to the wired headset if the system reports one,
            // or else to the earpiece.
            if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                // keep an explicitly selected non-Bluetooth output
                if (activeDestination.explicitlySelected && activeDestination.audioOutputType != AudioRoute2.BLUETOOTH) {
                    return
                }
                if (audioManager.isWiredHeadsetOn) {
                    setActiveDestination(
                        ActiveAudioOutputDestination(AudioRoute2.WIRED_HEADSET, null, false)
                    )
                } else {
                    setActiveDestination(
                        ActiveAudioOutputDestination(AudioRoute2.PHONE, null, false)
                    )
                }
            }
        }
    }
}
