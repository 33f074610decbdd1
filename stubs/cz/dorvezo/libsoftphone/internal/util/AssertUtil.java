// Stand-in for the softphone SDK's debug checks (outside code that can't be had): a debuggable app is a debug build.
package cz.dorvezo.libsoftphone.internal.util;

import android.content.pm.ApplicationInfo;
import cz.dorvezo.ali.AndroidUtil;

public final class AssertUtil {
  private AssertUtil() {}

  public static boolean isDebug() {
    return AndroidUtil.hasContext() && (AndroidUtil.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }
}
