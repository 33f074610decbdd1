// Stand-in for the softphone SDK's do-not-disturb helper (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal;

import android.app.NotificationManager;
import cz.dorvezo.ali.AndroidUtil;

public final class DndUtil {
  private DndUtil() {}

  public static boolean isDndOn() {
    NotificationManager nm = AndroidUtil.getContext().getSystemService(NotificationManager.class);
    return nm != null && nm.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL;
  }

  /** Whether the caller may ring through do-not-disturb: only under the priority filter, which lets priority callers ring. */
  public static boolean isPriorityNumberCalling() {
    NotificationManager nm = AndroidUtil.getContext().getSystemService(NotificationManager.class);
    return nm != null && nm.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_PRIORITY;
  }
}
