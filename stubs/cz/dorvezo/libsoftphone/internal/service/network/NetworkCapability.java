// Stand-in for the softphone SDK's network capabilities (outside code that can't be had), from NetworkCapabilities.
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.NetworkCapabilities;
import java.util.EnumSet;

public enum NetworkCapability {
  Internet(NetworkCapabilities.NET_CAPABILITY_INTERNET), Validated(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
  NotMetered(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);

  final int value;

  NetworkCapability(int value) { this.value = value; }

  static EnumSet<NetworkCapability> of(NetworkCapabilities caps) {
    EnumSet<NetworkCapability> set = EnumSet.noneOf(NetworkCapability.class);
    for (NetworkCapability c : values()) if (caps.hasCapability(c.value)) set.add(c);
    return set;
  }
}
