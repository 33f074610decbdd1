// Stand-in for the softphone SDK's network callback (outside code that can't be had): keeps the properties of each
// network the system reports and hands the whole map on after each change.
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import androidx.annotation.NonNull;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public class NetworkChangedCallback extends ConnectivityManager.NetworkCallback {
  public enum NetworkChangeEventType { Available, Lost, CapabilitiesChanged, BlockedStatusChanged }

  private final BiConsumer<NetworkChangeEventType, Map<Network, NetworkProps>> onChange;
  private final Map<Network, NetworkProps> networks = new LinkedHashMap<>();

  public NetworkChangedCallback(BiConsumer<NetworkChangeEventType, Map<Network, NetworkProps>> onChange) { this.onChange = onChange; }

  private synchronized void changed(NetworkChangeEventType type) {
    Map<Network, NetworkProps> copy = new LinkedHashMap<>();
    networks.forEach((n, p) -> copy.put(n, p.copy()));
    onChange.accept(type, copy);
  }

  @Override public synchronized void onAvailable(@NonNull Network network) {
    networks.putIfAbsent(network, new NetworkProps());
    changed(NetworkChangeEventType.Available);
  }

  @Override public synchronized void onLost(@NonNull Network network) {
    networks.remove(network);
    changed(NetworkChangeEventType.Lost);
  }

  @Override public synchronized void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities caps) {
    NetworkProps p = networks.computeIfAbsent(network, n -> new NetworkProps());
    p.transports = NetworkTransportType.of(caps);
    p.capabilities = NetworkCapability.of(caps);
    changed(NetworkChangeEventType.CapabilitiesChanged);
  }

  @Override public synchronized void onBlockedStatusChanged(@NonNull Network network, boolean blocked) {
    networks.computeIfAbsent(network, n -> new NetworkProps()).blocked = blocked;
    changed(NetworkChangeEventType.BlockedStatusChanged);
  }

  @Override public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {}
}
