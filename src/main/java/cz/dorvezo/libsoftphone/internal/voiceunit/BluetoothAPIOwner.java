/*
 * Holds at most one BluetoothAPI. initialize creates it on first use and registers the event
 * receiver, and later calls return true without rebuilding it. destroy tears it down and clears it
 * so a later initialize can start over.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import cz.dorvezo.ali.Log;

/**
 * Wrapper for owning BluetoothAPI instance.
 */
public class BluetoothAPIOwner {

    private static final Log LOG = VoiceUnitManager.LOG.scopedFor(BluetoothAPIOwner.class);

    private BluetoothAPI mBluetoothAPI;

    @SuppressWarnings("Convert2MethodRef")
    private BluetoothAPI getInitializedBt(BluetoothSCO.Listener bluetoothSCOListener, BluetoothAPI.BluetoothEventReceiver bluetoothEventReceiver) {
        try {
            // create throws when the Bluetooth permission is missing, and that case becomes a null
            // result instead of an exception.
            BluetoothAPI api = BluetoothAPI.create(bluetoothSCOListener);
            api.registerReceiver(bluetoothEventReceiver);
            return api;
        } catch (BluetoothAPI.BluetoothUnavailableException e) {
            LOG.warning("getInitializedBt: Failed to initialize bluetooth API, bluetooth is unavailable...");
            return null;
        }
    }

    public void destroy() {
        if (mBluetoothAPI != null)
            mBluetoothAPI.tearDown();
        // Cleared even when already null, so hasBluetoothAPI reports false afterwards.
        mBluetoothAPI = null;
    }

    public BluetoothAPI getBluetoothAPI() {
        return mBluetoothAPI;
    }

    public boolean hasBluetoothAPI() {
        return mBluetoothAPI != null;
    }

    public boolean initialize(BluetoothSCO.Listener bluetoothSCOListener, BluetoothAPI.BluetoothEventReceiver bluetoothEventReceiver) {
        // Repeated calls keep the existing instance and ignore the new listener and receiver.
        if (mBluetoothAPI != null) {
            return true;
        }

        BluetoothAPI bluetoothAPI = getInitializedBt(bluetoothSCOListener, bluetoothEventReceiver);
        if (bluetoothAPI != null) {
            mBluetoothAPI = bluetoothAPI;
            return true;
        }
        return false;
    }
}
