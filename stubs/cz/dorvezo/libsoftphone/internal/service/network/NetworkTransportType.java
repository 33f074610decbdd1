// Stand-in for the softphone SDK's network transports (outside code that can't be had), from NetworkCapabilities.
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.NetworkCapabilities;
import java.util.EnumSet;

public enum NetworkTransportType {
  Cellular(NetworkCapabilities.TRANSPORT_CELLULAR), Wifi(NetworkCapabilities.TRANSPORT_WIFI),
  Ethernet(NetworkCapabilities.TRANSPORT_ETHERNET), Vpn(NetworkCapabilities.TRANSPORT_VPN);

  final int value;

  NetworkTransportType(int value) { this.value = value; }

  static EnumSet<NetworkTransportType> of(NetworkCapabilities caps) {
    EnumSet<NetworkTransportType> set = EnumSet.noneOf(NetworkTransportType.class);
    for (NetworkTransportType t : values()) if (caps.hasTransport(t.value)) set.add(t);
    return set;
  }
}
