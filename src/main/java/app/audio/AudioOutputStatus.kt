package app.audio

/** The call audio outputs that are connected: a Bluetooth headset and a wired headset. */
data class AudioOutputStatus(private val bluetooth: BluetoothStatus?, private val wired: Boolean) {
    fun bluetoothStatus(): BluetoothStatus? = bluetooth

    fun isWiredConnected(): Boolean = wired

    data class BluetoothStatus(private val connected: Boolean, private val name: String?) {
        fun isConnected(): Boolean = connected

        fun deviceName(): String? = name
    }
}
