/*
 * Holds a static initialize hook with an empty body, so calling it has no effect.
 */
package app.camera;

public abstract class CameraPermissions {
    // Does nothing.
    public static void initialize() {}
}
