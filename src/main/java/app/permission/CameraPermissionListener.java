/*
 * Callback for the outcome of the camera request, code 21005.
 */
package app.permission;

public interface CameraPermissionListener extends PermissionListener {
    void onCameraGranted();

    void onCameraDenied();
}
