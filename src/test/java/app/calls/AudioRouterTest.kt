package app.calls

import android.os.Looper
import app.audio.AudioOutputAvailabilityProvider
import app.audio.AudioOutputStatus
import app.audio.AudioOutputStatus.BluetoothStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The call's audio output as the router picks it when headsets come and go. */
@RunWith(RobolectricTestRunner::class)
class AudioRouterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val router = AudioRouter(context, AudioOutputAvailabilityProvider(context))

    private fun route(status: AudioOutputStatus): ActiveAudioOutputDestination {
        router.onConnectedStatusChanged(status)
        shadowOf(Looper.getMainLooper()).idle()
        return router.destinationLiveData.value!!
    }

    @Test
    fun headsetsTakeTheCallAndTheEarpieceComesBack() {
        shadowOf(Looper.getMainLooper()).idle()
        // nothing plugged in: the earpiece
        assertEquals(AudioRoute2.PHONE, router.destinationLiveData.value!!.audioOutputType)

        val car = route(AudioOutputStatus(BluetoothStatus(true, "Car kit"), false))
        assertEquals(AudioRoute2.BLUETOOTH, car.audioOutputType)
        assertEquals("Car kit", car.name)

        // a wired headset plugged in later outranks Bluetooth and counts as chosen
        val wired = route(AudioOutputStatus(BluetoothStatus(true, "Car kit"), true))
        assertEquals(AudioRoute2.WIRED_HEADSET, wired.audioOutputType)
        assertEquals(true, wired.explicitlySelected)

        // Bluetooth leaving keeps the wired headset
        assertEquals(AudioRoute2.WIRED_HEADSET, route(AudioOutputStatus(BluetoothStatus(false, null), true)).audioOutputType)

        // unplugging the active wired headset falls back to the earpiece
        assertEquals(AudioRoute2.PHONE, route(AudioOutputStatus(BluetoothStatus(false, null), false)).audioOutputType)
    }
}
