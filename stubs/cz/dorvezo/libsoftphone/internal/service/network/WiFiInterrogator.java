// Stand-in for the softphone SDK's Wi-Fi locks (outside code that can't be had): keeps the Wi-Fi radio awake during a call.
package cz.dorvezo.libsoftphone.internal.service.network;

public interface WiFiInterrogator {
  void lockWiFi();

  void unlockWiFi();

  void lockWiFiConnection();

  void unlockWiFiConnection();
}
