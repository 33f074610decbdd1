package androidx.camera.core;

/**
 * Stand-in for CameraX's image analysis use case (androidx.camera isn't served here; the camera
 * device is the app/camera stand-in): the analyzer that each frame is handed to.
 */
public final class ImageAnalysis {
    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
