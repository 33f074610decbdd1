// Stand-in for the softphone SDK's app standby bucket helper (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.util;

import android.app.usage.UsageStatsManager;
import android.content.Context;

public final class StandbyBucketUtil {
  private StandbyBucketUtil() {}

  public static void logCurrentStandbyBucket(Context context, boolean verbose) {
    UsageStatsManager usage = context.getSystemService(UsageStatsManager.class);
    if (usage != null) android.util.Log.i("StandbyBucket", "standby bucket " + usage.getAppStandbyBucket());
  }
}
