package androidx.camera.core;

/** Stand-in for CameraX's frame metadata (see ImageProxy): the rotation that turns the frame upright. */
public interface ImageInfo {
    int getRotationDegrees();
}
