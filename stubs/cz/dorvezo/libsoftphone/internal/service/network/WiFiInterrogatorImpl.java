// Stand-in for the softphone SDK's Wi-Fi locks over WifiManager (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.wifi.WifiManager;

final class WiFiInterrogatorImpl implements WiFiInterrogator {
  private final WifiManager.WifiLock wifiLock;
  private final WifiManager.WifiLock connectionLock;

  WiFiInterrogatorImpl(WifiManager wifi) {
    wifiLock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL_LOW_LATENCY, "softphone-wifi");
    connectionLock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "softphone-connection");
    wifiLock.setReferenceCounted(false);
    connectionLock.setReferenceCounted(false);
  }

  @Override public void lockWiFi() { wifiLock.acquire(); }

  @Override public void unlockWiFi() { if (wifiLock.isHeld()) wifiLock.release(); }

  @Override public void lockWiFiConnection() { connectionLock.acquire(); }

  @Override public void unlockWiFiConnection() { if (connectionLock.isHeld()) connectionLock.release(); }
}
