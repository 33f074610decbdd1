// Stand-in for the softphone SDK's battery optimization helper (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal;

import android.os.PowerManager;
import cz.dorvezo.ali.AndroidUtil;

public final class BatteryOptimizationUtil {
  private BatteryOptimizationUtil() {}

  /** Whether the system leaves the app out of battery optimizations. */
  public static boolean isIgnoring() {
    PowerManager power = AndroidUtil.getContext().getSystemService(PowerManager.class);
    return power != null && power.isIgnoringBatteryOptimizations(AndroidUtil.getApplicationId());
  }
}
