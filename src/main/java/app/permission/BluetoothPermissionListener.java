/*
 * Callback for the outcome of the Bluetooth connect request, code 21009.
 */
package app.permission;

public interface BluetoothPermissionListener extends PermissionListener {
    void onBluetoothGranted();

    void onBluetoothDenied();
}
