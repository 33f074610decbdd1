// Stand-in for the softphone SDK's network lock listener (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.service.network;

public interface NetworkLockListener {
  default void onLockFulfilled() {}

  default void onLockRequested() {}

  default void onLockReleased() {}
}
