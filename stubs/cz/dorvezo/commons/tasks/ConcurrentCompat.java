// Stand-in for the softphone SDK's concurrency compatibility layer (outside code that can't be had).
package cz.dorvezo.commons.tasks;

import cz.dorvezo.commons.ref.Lazy;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

final class ConcurrentCompat {
  private ConcurrentCompat() {}

  interface Api { Executor commonPool(); }

  static final Lazy<Api> api = Lazy.of(() -> ForkJoinPool::commonPool);
}
