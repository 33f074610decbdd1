// Stand-in for the softphone SDK's disposable handle (outside code that can't be had).
package cz.dorvezo.commons;

import java.util.concurrent.atomic.AtomicBoolean;

public interface Disposable {
  void dispose();

  boolean isDisposed();

  /** Runs the action on the first dispose() only. */
  static Disposable fromRunnable(Runnable action) {
    AtomicBoolean done = new AtomicBoolean();
    return new Disposable() {
      @Override public void dispose() { if (done.compareAndSet(false, true)) action.run(); }

      @Override public boolean isDisposed() { return done.get(); }
    };
  }

  static Disposable disposed() {
    Disposable d = fromRunnable(() -> {});
    d.dispose();
    return d;
  }
}
