// Stand-in for the softphone SDK's location update (outside code that can't be had): a fix (LocationData) or Unknown.
package cz.dorvezo.libsoftphone.internal.location;

public interface LocationUpdate {
  final class Unknown implements LocationUpdate {
    @Override public boolean equals(Object o) { return o instanceof Unknown; }

    @Override public int hashCode() { return 1; }
  }
}
