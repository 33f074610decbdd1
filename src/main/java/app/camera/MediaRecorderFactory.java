/*
 * Static helper that builds a MediaRecorder bound to the given Context.
 */
package app.camera;

import android.content.Context;
import android.media.MediaRecorder;

public abstract class MediaRecorderFactory {
    public static MediaRecorder create(Context context) {
        return new MediaRecorder(context);
    }
}
