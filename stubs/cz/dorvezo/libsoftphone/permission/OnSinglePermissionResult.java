// Stand-in for the softphone SDK's answer to one permission asked for (outside code that can't be had).
package cz.dorvezo.libsoftphone.permission;

public interface OnSinglePermissionResult { void onPermission(Permission.Status status); }
