/*
 * Callback that receives a camera Image together with an int facing value.
 */
package app.camera;

import android.media.Image;

public interface ImageAvailableListener {
    void onImageAvailable(Image image, int facing);
}
