// Stand-in for the softphone SDK's properties of one network (outside code that can't be had): each is empty until the
// system reported it.
package cz.dorvezo.libsoftphone.internal.service.network;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Optional;

public final class NetworkProps {
  EnumSet<NetworkTransportType> transports;
  EnumSet<NetworkCapability> capabilities;
  Boolean blocked;

  public Optional<EnumSet<NetworkTransportType>> getTransportTypes() { return Optional.ofNullable(transports); }

  public Optional<EnumSet<NetworkCapability>> getNetworkCapabilities() { return Optional.ofNullable(capabilities); }

  public Optional<Boolean> getBlocked() { return Optional.ofNullable(blocked); }

  NetworkProps copy() {
    NetworkProps p = new NetworkProps();
    p.transports = transports;
    p.capabilities = capabilities;
    p.blocked = blocked;
    return p;
  }

  @Override public boolean equals(Object o) {
    if (!(o instanceof NetworkProps)) return false;
    NetworkProps p = (NetworkProps) o;
    return Objects.equals(transports, p.transports) && Objects.equals(capabilities, p.capabilities) && Objects.equals(blocked, p.blocked);
  }

  @Override public int hashCode() { return Objects.hash(transports, capabilities, blocked); }

  @Override public String toString() { return "NetworkProps(" + transports + ", " + capabilities + ", blocked=" + blocked + ")"; }
}
