package app.concurrent;

import android.util.Log;

/** Runs a task so that its failure is logged instead of ending the thread that runs it. */
public final class Tasks {
  private Tasks() {}

  public static void wrap(Runnable r) {
    try {
      r.run();
    } catch (RuntimeException e) {
      Log.e("Tasks", "task failed", e);
    }
  }
}
