// Stand-in for the softphone SDK's audio device naming for logs (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioDeviceInfo;

final class AudioUtil {
  private AudioUtil() {}

  static String formatDeviceInfoType(int type) {
    switch (type) {
      case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE: return "earpiece";
      case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER: return "speaker";
      case AudioDeviceInfo.TYPE_WIRED_HEADSET: return "wired headset";
      case AudioDeviceInfo.TYPE_WIRED_HEADPHONES: return "wired headphones";
      case AudioDeviceInfo.TYPE_BLUETOOTH_SCO: return "bluetooth sco";
      case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP: return "bluetooth a2dp";
      case AudioDeviceInfo.TYPE_USB_HEADSET: return "usb headset";
      default: return "type " + type;
    }
  }

  static String formatAudioDeviceProductName(AudioDeviceInfo device) {
    return device == null ? "none" : String.valueOf(device.getProductName());
  }
}
