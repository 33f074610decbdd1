package app.camera.config;

/** The camera settings a camera session is built with (CameraSessionFactory); named only. */
public interface CameraConfig {
}
