// Stand-in for the softphone SDK's snapshot of the networks up now (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.service.network;

import java.util.List;

public final class NetworkSnapshot {
  public final List<NetworkProps> networks;

  NetworkSnapshot(List<NetworkProps> networks) { this.networks = networks; }

  @Override public String toString() { return "NetworkSnapshot" + networks; }
}
