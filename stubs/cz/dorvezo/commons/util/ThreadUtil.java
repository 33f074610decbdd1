// Stand-in for the softphone SDK's thread helpers (outside code that can't be had).
package cz.dorvezo.commons.util;

import android.os.Handler;
import android.os.Looper;
import java.util.Arrays;
import java.util.List;

public final class ThreadUtil {
  private ThreadUtil() {}

  /** The caller's stack, skipping that many frames above the caller of this method. */
  public static List<StackTraceElement> getCurrentStackTrace(int skip) {
    StackTraceElement[] all = new Throwable().getStackTrace();
    int from = Math.min(all.length, 1 + skip);
    return Arrays.asList(all).subList(from, all.length);
  }

  /** A handler on the current thread's looper, or the main one on a thread without. */
  public static Handler getCurrentHandler() {
    Looper l = Looper.myLooper();
    return new Handler(l != null ? l : Looper.getMainLooper());
  }

  public static void assertMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("not on the main thread");
  }
}
