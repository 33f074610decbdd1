// Stand-in for the softphone SDK's check that the only Bluetooth audio device is a watch (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.voiceunit;

public interface BluetoothWatchDetector {
  boolean hasOnlyBluetoothWatch();
}
