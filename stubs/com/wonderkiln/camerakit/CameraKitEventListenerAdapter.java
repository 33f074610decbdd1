package com.wonderkiln.camerakit;

/** Stand-in for CameraKit (not served on Maven Central): receives a CameraView's events; override what you need. */
public class CameraKitEventListenerAdapter {
    public void onEvent(CameraKitEvent event) {
    }

    public void onImage(CameraKitImage image) {
    }

    public void onVideo(CameraKitVideo video) {
    }
}
