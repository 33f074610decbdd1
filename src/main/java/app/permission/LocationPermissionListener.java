/*
 * Callback for the outcome of the fine location request, code 21002.
 */
package app.permission;

public interface LocationPermissionListener extends PermissionListener {
    void onLocationGranted();

    void onLocationDenied();
}
