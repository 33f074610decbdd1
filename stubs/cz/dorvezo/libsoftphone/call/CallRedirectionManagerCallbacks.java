// Stand-in for the softphone SDK's side of call redirection that the engine reports to (outside code that can't be had).
package cz.dorvezo.libsoftphone.call;

import cz.dorvezo.libsoftphone.event.CallEvent;
import cz.dorvezo.libsoftphone.support.SDKServices;

public interface CallRedirectionManagerCallbacks extends SDKServices.Service {
  void fireOnSourceChanged(CallRedirectionManager.RedirectType type, CallEvent source);

  void fireOnStateChanged(CallRedirectionManager.RedirectType type, CallRedirectionManager.RedirectState state);

  void fireOnTargetChanged(CallRedirectionManager.RedirectType type, CallEvent target);
}
