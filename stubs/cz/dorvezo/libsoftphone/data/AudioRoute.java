// Stand-in for the softphone SDK's call audio routes (outside code that can't be had).
package cz.dorvezo.libsoftphone.data;

public enum AudioRoute {
  Unselected, Receiver, Speaker, Headset, BluetoothSCO, BluetoothA2DP;

  /** The route an audio device of the system is. */
  public static AudioRoute fromAudioDeviceInfo(android.media.AudioDeviceInfo device) {
    switch (device.getType()) {
      case android.media.AudioDeviceInfo.TYPE_BUILTIN_EARPIECE: return Receiver;
      case android.media.AudioDeviceInfo.TYPE_BUILTIN_SPEAKER: return Speaker;
      case android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET:
      case android.media.AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
      case android.media.AudioDeviceInfo.TYPE_USB_HEADSET: return Headset;
      case android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO: return BluetoothSCO;
      case android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP: return BluetoothA2DP;
      default: return Unselected;
    }
  }
}
