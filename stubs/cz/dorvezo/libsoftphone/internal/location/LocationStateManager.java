// Stand-in for the softphone SDK's service told of location tracking's state (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.location;

import cz.dorvezo.libsoftphone.support.SDKServices;
import java.util.Set;

public interface LocationStateManager extends SDKServices.Service {
  void onStateChanged(Set<LocationUseCase> useCases);

  void onLocationStateFinished();

  void setListener(LocationStateListener listener);
}
