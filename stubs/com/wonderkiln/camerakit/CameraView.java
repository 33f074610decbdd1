package com.wonderkiln.camerakit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CameraKit's CameraView (not served on Maven Central). There is no camera here: the
 * view shows no preview, start/stop report "CKCameraOpenedEvent"/"CKCameraStoppedEvent", a recording
 * writes an empty file that stopVideo hands back as the video, and an error is reported as
 * "CameraKitError". Listeners hear of it on the main thread, as callers may call from any thread.
 */
public class CameraView extends FrameLayout {

    private final List<CameraKitEventListenerAdapter> listeners = new ArrayList<>();
    private int facing;
    private boolean started;
    private File recording;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCameraKitListener(CameraKitEventListenerAdapter listener) {
        listeners.add(listener);
    }

    /** 0 is the back camera, 1 the front one. */
    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    public synchronized void start() {
        started = true;
        dispatch(new CameraKitEvent("CKCameraOpenedEvent"));
    }

    public synchronized void stop() {
        if (!started) return;
        started = false;
        dispatch(new CameraKitEvent("CKCameraStoppedEvent"));
    }

    public synchronized void captureVideo(File file) {
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            file.createNewFile();
            recording = file;
        } catch (IOException e) {
            dispatch(new CameraKitEvent("CameraKitError"));
        }
    }

    public synchronized void stopVideo() {
        if (recording == null) return;
        CameraKitVideo video = new CameraKitVideo(recording);
        recording = null;
        dispatch(video);
    }

    private void dispatch(CameraKitEvent event) {
        post(() -> {
            for (CameraKitEventListenerAdapter listener : new ArrayList<>(listeners)) {
                listener.onEvent(event);
                if (event instanceof CameraKitVideo) listener.onVideo((CameraKitVideo) event);
            }
        });
    }
}
