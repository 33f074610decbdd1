// Stand-in for the softphone SDK's privileged context of an elevated process (outside code that can't be had): it holds
// the phone call privilege and reports whether its service started.
package cz.dorvezo.libsoftphone.internal.service;

import cz.dorvezo.libsoftphone.internal.process.Privilege;
import cz.dorvezo.libsoftphone.internal.process.PrivilegedContext;
import java.util.EnumSet;

public class ElevatedContext extends PrivilegedContext {
  private final ElevationStateChanged callback;

  public ElevatedContext(ElevationStateChanged callback) {
    super(EnumSet.of(Privilege.PhoneCall));
    this.callback = callback;
  }

  @Override protected void onStart() { callback.onSuccess(); }

  @Override protected void onStartFailed(EnumSet<Privilege> failed, Throwable error) { callback.onFailure(failed, error); }
}
