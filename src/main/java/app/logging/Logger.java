package app.logging;

/** The logger a camera session writes to (CameraSessionFactory); named only. */
public interface Logger {
}
