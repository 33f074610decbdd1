/*
 * Publishes which call audio outputs are connected: refresh() reads AudioManager's output devices
 * into an AudioOutputStatus and sets it on the LiveData, and startMonitoring() makes device
 * changes call refresh(). Nothing is published before the first refresh().
 */
package app.audio

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Tells which audio outputs are connected, read from AudioManager's output devices. */
class AudioOutputAvailabilityProvider(context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Holds null until refresh() first runs; connectedStatus() returns this same object typed as
     * read-only LiveData.
     */
    val connectedStatusLiveData = MutableLiveData<AudioOutputStatus?>()

    fun connectedStatus(): LiveData<AudioOutputStatus?> = connectedStatusLiveData

    fun refresh() {
        val outputs = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        // Only a Bluetooth SCO device counts as Bluetooth; its product name becomes the shown
        // device name.
        val bluetooth = outputs.firstOrNull { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }
        val wired = outputs.any {
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                it.type == AudioDeviceInfo.TYPE_USB_HEADSET
        }
        val status = AudioOutputStatus(AudioOutputStatus.BluetoothStatus(bluetooth != null, bluetooth?.productName?.toString()), wired)
        // LiveData.value may only be set on the main thread, so calls from any other thread use
        // postValue.
        if (Looper.myLooper() == Looper.getMainLooper()) connectedStatusLiveData.value = status
        else connectedStatusLiveData.postValue(status)
    }

    /** From now on a device plugged in or out refreshes the status. */
    fun startMonitoring() {
        audioManager.registerAudioDeviceCallback(object : AudioDeviceCallback() {
            override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?) = refresh()

            override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?) = refresh()
        }, null)
    }
}
