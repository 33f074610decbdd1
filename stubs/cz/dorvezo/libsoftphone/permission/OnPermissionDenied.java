// Stand-in for the softphone SDK's callback of a permission denied (outside code that can't be had).
package cz.dorvezo.libsoftphone.permission;

public interface OnPermissionDenied { void onPermissionDenied(String permission); }
