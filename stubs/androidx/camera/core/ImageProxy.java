package androidx.camera.core;

import android.media.Image;

/**
 * Stand-in for CameraX's frame (androidx.camera isn't served here; the camera device is the
 * app/camera stand-in): the members the app's capture code reads.
 */
public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
