package com.wonderkiln.camerakit;

/** Stand-in for CameraKit (not served on Maven Central): a camera event named by its type. */
public class CameraKitEvent {
    private final String type;

    public CameraKitEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
