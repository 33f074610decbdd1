package app.camera;

/** Handed to each camera session that CameraSessionFactory builds; nothing tells more of it. */
public interface NotificationGenerator {
}
