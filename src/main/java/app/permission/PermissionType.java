/*
 * Maps each permission kind to the request code PermissionHelper uses for queueing, prompts and
 * dispatching results.
 */
package app.permission;

public enum PermissionType {
    BASE(21000),
    CONTACT(21001),
    LOCATION(21002),
    MICROPHONE(21003),
    CAMERA(21005),
    PHONE(21008),
    BLUETOOTH(21009),
    NOTIFICATION(21010);

    private final int requestCode;

    PermissionType(int requestCode) {
        this.requestCode = requestCode;
    }

    public final int getRequestCode() {
        return requestCode;
    }
}
