/*
 * Delegates thread creation to another ThreadFactory, handing it a Runnable whose body calls
 * Tasks.wrap with the caller's task instead of the task itself.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

public final class GuardedThreadFactory implements ThreadFactory {
  public final ThreadFactory delegate;

  public GuardedThreadFactory(ThreadFactory delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Thread newThread(Runnable r) {
    return delegate.newThread(() -> Tasks.wrap(r));
  }
}
