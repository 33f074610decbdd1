// Stand-in for the softphone SDK's watch check while telecom drives the audio (outside code that can't be had): asks the
// detector of the API under it.
package cz.dorvezo.libsoftphone.internal.voiceunit;

final class BluetoothWatchDetectorConnectionService implements BluetoothWatchDetector {
  private final BluetoothWatchDetector fallback;

  BluetoothWatchDetectorConnectionService(BluetoothWatchDetector fallback) { this.fallback = fallback; }

  @Override public boolean hasOnlyBluetoothWatch() { return fallback != null && fallback.hasOnlyBluetoothWatch(); }
}
