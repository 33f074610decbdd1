// Stand-in for the softphone SDK's outcome of a process elevation (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.service;

import cz.dorvezo.libsoftphone.internal.process.Privilege;
import java.util.EnumSet;

public interface ElevationStateChanged {
  void onSuccess();

  void onFailure(EnumSet<Privilege> privileges, Throwable error);
}
