package com.wonderkiln.camerakit;

import java.io.File;

/** Stand-in for CameraKit (not served on Maven Central): a finished video recording and its file. */
public class CameraKitVideo extends CameraKitEvent {
    private final File videoFile;

    public CameraKitVideo(File videoFile) {
        super("CameraKitVideo");
        this.videoFile = videoFile;
    }

    public File getVideoFile() {
        return videoFile;
    }
}
