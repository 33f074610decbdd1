/*
 * Callback for the outcome of the microphone request, code 21003.
 */
package app.permission;

public interface MicrophonePermissionListener extends PermissionListener {
    void onMicrophoneGranted();

    void onMicrophoneDenied();
}
