// Stand-in for the softphone SDK's permission type (outside code that can't be had): one or more Android permissions
// asked for together; the SDK's PermissionAPI does the asking.
package cz.dorvezo.libsoftphone.permission;

import android.app.Activity;
import androidx.annotation.NonNull;
import java.util.Arrays;

public interface Permission {
  enum Status {
    Granted, DeniedForNow, DeniedPermanently;

    public boolean isGranted() { return this == Granted; }
  }

  interface OnPermissionResult { void onPermission(AggregatePermissionResult result); }

  Status checkCurrentStatus();

  boolean contains(@NonNull String permission);

  @NonNull String[] getPermissionStrings();

  void request(OnPermissionResult onPermissionResult);

  boolean isGranted();

  static Permission fromStrings(String... permissions) { return new StringPermission(Arrays.asList(permissions)); }

  static boolean check(String permission) { return PermissionAPI.check(permission); }

  static boolean shouldShowPermissionRationale(String permission, Activity activity) {
    return activity.shouldShowRequestPermissionRationale(permission);
  }
}
