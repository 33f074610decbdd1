// Stand-in for the softphone SDK's watch check over the communication devices (outside code that can't be had): a
// Bluetooth device whose name says it is a watch.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import java.util.List;
import java.util.Locale;

final class BluetoothWatchDetectorAPI31 implements BluetoothWatchDetector {
  private final AudioManager audioManager;

  BluetoothWatchDetectorAPI31(AudioManager audioManager) { this.audioManager = audioManager; }

  boolean isBluetoothWatch(AudioDeviceInfo device) {
    int t = device.getType();
    return (t == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || t == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)
        && String.valueOf(device.getProductName()).toLowerCase(Locale.ROOT).contains("watch");
  }

  @Override public boolean hasOnlyBluetoothWatch() {
    List<AudioDeviceInfo> devices = audioManager.getAvailableCommunicationDevices();
    boolean watch = false;
    for (AudioDeviceInfo d : devices) {
      int t = d.getType();
      if (t != AudioDeviceInfo.TYPE_BLUETOOTH_SCO && t != AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) continue;
      if (!isBluetoothWatch(d)) return false;
      watch = true;
    }
    return watch;
  }
}
