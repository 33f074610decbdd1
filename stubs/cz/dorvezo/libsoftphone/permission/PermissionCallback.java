// Stand-in for the softphone SDK's callback of a permission's status once known (outside code that can't be had).
package cz.dorvezo.libsoftphone.permission;

public interface PermissionCallback { void onResult(Permission.Status status); }
