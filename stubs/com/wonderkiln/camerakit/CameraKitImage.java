package com.wonderkiln.camerakit;

/** Stand-in for CameraKit (not served on Maven Central): a captured picture; this stand-in takes none. */
public class CameraKitImage extends CameraKitEvent {
    public CameraKitImage() {
        super("CameraKitImage");
    }
}
