// Stand-in for the softphone SDK's hook that asks the user for a permission (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.voiceunit;

import cz.dorvezo.libsoftphone.permission.PermissionCallback;

public interface PermissionRequestCallback {
  void invokePermissionRequestCallback(String permission, PermissionCallback callback);
}
