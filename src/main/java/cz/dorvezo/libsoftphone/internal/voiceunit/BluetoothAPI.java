package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.os.Build;

import cz.dorvezo.ali.AndroidUtil;

/**
 * Bluetooth API interface for managing Bluetooth HEADSET as a sound input device.
 */
interface BluetoothAPI {
    /**
     * Throwing this exception should indicate to clients that bluetooth is not available on this device.
     */
    class BluetoothUnavailableException extends Exception {
    }

    /**
     * Listener for various events from Bluetooth systems
     */
    interface BluetoothEventReceiver {
        /**
         * All callbacks default to no-ops, so a receiver overrides only the events it needs.
         */
        default void onAudioRouteStarted() { /* no-op */ }

        default void onAudioRouteStopped() { /* no-op */ }

        default void onBluetoothHeadsetConnected() { /* no-op */ }

        default void onBluetoothHeadsetDisconnected() { /* no-op */ }
    }

    /**
     * Initiates and returns the Bluetooth API that's appropriate for the current context.
     *
     * @return An implementation of an appropriate Bluetooth API for the current context.
     * @throws BluetoothUnavailableException raised when the bluetooth permission is not granted.
     */
    static BluetoothAPI create(BluetoothSCO.Listener dependencyListener) throws BluetoothUnavailableException {
        // Only the permission is checked here. A missing adapter or a disconnected headset does
        // not stop creation.
        if (!hasBluetoothPermission())
            throw new BluetoothUnavailableException();

        return new BluetoothSCO(dependencyListener);
    }

    /**
     * Checks if the current app instance has BLUETOOTH permission at runtime
     *
     * @return true if the BLUETOOTH permission is granted
     */
    static boolean hasBluetoothPermission() {
        // Below SDK 31 (S) the legacy BLUETOOTH permission applies. From SDK 31, BLUETOOTH_CONNECT
        // is required.
        String permission = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                ? Manifest.permission.BLUETOOTH
                : Manifest.permission.BLUETOOTH_CONNECT;
        return AndroidUtil.checkPermission(permission);
    }


    /**
     * Checks if the current device has a bluetooth headset.
     *
     * @return true if the device has a bluetooth headset.
     */
    @SuppressLint("MissingPermission")
    static boolean isBluetoothHeadsetAvailable() {
        // Without the permission, returns false before calling the adapter. The suppressed lint
        // warning relies on this check.
        if (!hasBluetoothPermission()) {
            return false;
        }

        // The adapter is null on devices without Bluetooth. Only a connected HEADSET profile
        // counts, so a device connected only for media audio yields false.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && BluetoothHeadset.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
    }

    /**
     * Releases the resources held by this API.
     */
    void tearDown();

    /**
     * Register a listener for bluetooth events.
     *
     * @param receiver to receive listener callbacks.
     */
    void registerReceiver(BluetoothEventReceiver receiver);

    /**
     * Starts the bluetooth audio routing on this device.
     */
    void startBluetoothRoute();

    /**
     * Interrupts the active bluetooth audio routing mechanism to set a different audio route.
     */
    void interruptBluetoothRoute();

    /**
     * Restores the bluetooth audio route if it is both started and interrupted.
     */
    void restoreBluetoothRoute();

    /**
     * Stops the bluetooth audio routing on this device.
     */
    void stopBluetoothRoute();

    /**
     * Returns whether bluetooth audio routing has been started.
     *
     * @return True if routing has been started, otherwise false.
     */
    boolean isBluetoothRouteStarted();

    /**
     * Returns whether bluetooth audio routing has been interrupted.
     *
     * @return True if the bluetooth route is interrupted.
     */
    boolean isBluetoothRouteInterrupted();

    /**
     * Returns whether the only bluetooth audio route available is a bluetooth watch.
     *
     * @return true if the only available route is a bluetooth watch, or false otherwise.
     */
    boolean hasOnlyBluetoothWatch();
}
