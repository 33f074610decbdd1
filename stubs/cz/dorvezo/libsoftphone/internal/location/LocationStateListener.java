// Stand-in for the softphone SDK's listener of location tracking's use cases (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.location;

import java.util.Set;

public interface LocationStateListener {
  void onLocationStateChanged(Set<LocationUseCase> useCases);

  void onLocationStateRemoved();
}
