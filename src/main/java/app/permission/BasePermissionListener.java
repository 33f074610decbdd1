/*
 * Callback for the combined base request, code 21000: granted or denied.
 */
package app.permission;

public interface BasePermissionListener extends PermissionListener {
    void onBasePermissionsGranted();

    void onBasePermissionsDenied();
}
