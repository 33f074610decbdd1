package com.google.mlkit.vision.common;

import android.media.Image;

/**
 * Stand-in for ML Kit's analyser input (ML Kit isn't served here; its detectors are engines the
 * app can't run): a camera image with the rotation that turns it upright.
 */
public final class InputImage {
    private final Image mediaImage;
    private final int rotationDegrees;

    private InputImage(Image mediaImage, int rotationDegrees) {
        this.mediaImage = mediaImage;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image, rotationDegrees);
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
