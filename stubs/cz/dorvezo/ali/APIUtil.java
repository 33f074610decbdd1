// Stand-in for the softphone SDK's API-level helper (outside code that can't be had).
package cz.dorvezo.ali;

import android.os.Build;
import java.util.function.Supplier;

public final class APIUtil {
  private APIUtil() {}

  /** The supplier's value on API level api or newer, else the fallback. */
  public static Object ifAPIOrElse(int api, Supplier<?> value, Object fallback) {
    return Build.VERSION.SDK_INT >= api ? value.get() : fallback;
  }
}
