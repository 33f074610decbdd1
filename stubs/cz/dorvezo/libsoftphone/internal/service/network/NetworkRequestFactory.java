// Stand-in for the softphone SDK's network requests (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

final class NetworkRequestFactory {
  private NetworkRequestFactory() {}

  /** A cellular network with internet, asked to be kept up. */
  static NetworkRequest createCellularLock() {
    return new NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build();
  }

  /** Every network with internet, observed. */
  static NetworkRequest createDefaultObserver() {
    return new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
  }
}
