// Stand-in for the softphone SDK's Wi-Fi locks on a device without Wi-Fi (outside code that can't be had): nothing to lock.
package cz.dorvezo.libsoftphone.internal.service.network;

final class WiFiInterrogatorNoWiFi implements WiFiInterrogator {
  @Override public void lockWiFi() {}

  @Override public void unlockWiFi() {}

  @Override public void lockWiFiConnection() {}

  @Override public void unlockWiFiConnection() {}
}
