// Stand-in for the softphone SDK's location subscriber (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.location;

import androidx.annotation.Nullable;

public interface LocationSubscriber {
  int getUpdateIntervalSeconds();

  LocationUseCase getUseCase();

  /** A fix, or null when the location is unknown. */
  void onLocationUpdate(@Nullable LocationData location);

  default void close() {}
}
