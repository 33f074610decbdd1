// Stand-in for the softphone SDK's watch check through its Bluetooth API (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.voiceunit;

final class BluetoothWatchDetectorBluetoothAPI implements BluetoothWatchDetector {
  private final BluetoothAPIOwner owner;

  BluetoothWatchDetectorBluetoothAPI(BluetoothAPIOwner owner) { this.owner = owner; }

  @Override public boolean hasOnlyBluetoothWatch() { return owner.hasBluetoothAPI() && owner.getBluetoothAPI().hasOnlyBluetoothWatch(); }
}
