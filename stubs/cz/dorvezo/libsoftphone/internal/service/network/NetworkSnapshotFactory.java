// Stand-in for the softphone SDK's network snapshot builder (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import java.util.ArrayList;
import java.util.List;

final class NetworkSnapshotFactory {
  private NetworkSnapshotFactory() {}

  @SuppressWarnings("deprecation")
  static NetworkSnapshot buildNetworkSnapshot(ConnectivityManager cm) {
    List<NetworkProps> all = new ArrayList<>();
    for (Network n : cm.getAllNetworks()) {
      NetworkCapabilities caps = cm.getNetworkCapabilities(n);
      NetworkProps p = new NetworkProps();
      if (caps != null) {
        p.transports = NetworkTransportType.of(caps);
        p.capabilities = NetworkCapability.of(caps);
      }
      all.add(p);
    }
    return new NetworkSnapshot(all);
  }
}
