// Stand-in for the softphone SDK's network lock type (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.service.network;

import cz.dorvezo.commons.Disposable;

public interface NetworkLock {
  Disposable addListener(NetworkLockListener listener);

  boolean isLockFulfilled();

  boolean isLockRequested();

  void lock();

  void unlock();
}
