/*
 * Records a video through a CameraKit view. On success it returns the file to the caller under
 * "extra_file_video" with RESULT_OK; when the user backs out during recording it returns
 * RESULT_CANCELED. A VideoRecorderViewModel holds the recorder state, which the bound views show
 * and which the click handlers, the camera listener and the lifecycle methods all read and set.
 * Camera start, stop and capture calls run on new background threads. Camera permission is checked
 * on every resume and requested through the injected PermissionHelper, with the result routed to
 * onCameraGranted or onCameraDenied.
 */
package com.alleren.base.number.messaging.videorecorder;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.alleren.base.core.AllerenApp;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraKitEvent;
import com.wonderkiln.camerakit.CameraKitEventListenerAdapter;
import com.wonderkiln.camerakit.CameraKitVideo;

import dagger.android.AndroidInjection;
import app.databinding.VideoRecorderFragmentBinding;
import app.permission.CameraPermissionListener;
import app.permission.PermissionHelper;
import app.contacts2.ShareUtilsKt;
import app.contacts2.ViewInsetsKt;
import media.FileTypeFormatter;

public class VideoRecorder extends AppCompatActivity implements CameraPermissionListener {

    /**
     * Assigned through VideoRecorderInjector.setPermissionManager; onResume needs it whenever
     * camera permission is missing.
     */
    protected PermissionHelper permissionManager;

    private VideoRecorderFragmentBinding binding;
    private VideoRecorderViewModel viewModel = new VideoRecorderViewModel();
    /**
     * Set in onBackPressed and never cleared. onVideo reads it to cancel instead of offering the
     * recorded file.
     */
    private boolean backPressed = false;
    /**
     * Marks a pause that came while recording was requested or running. The next resume or
     * permission grant ends that recording with stopRecording instead of just restarting the
     * preview.
     */
    private boolean pausedWhileRecording = false;

    private CameraKitEventListenerAdapter cameraListener = new CameraKitEventListenerAdapter() {
        @Override
        public void onVideo(CameraKitVideo cameraKitVideo) {
            Log.d(TAG, "onVideo, backButtonPressed: " + backPressed);

            // The state is set before branching, so a later back press in DONE_RECORDING leaves
            // through super.onBackPressed.
            viewModel.setState(VideoRecorderViewModel.RecorderState.DONE_RECORDING);
            if (backPressed) {
                Log.d(TAG, "onVideo, finishing with RESULT_CANCELED due to back pressed.");
                setResult(RESULT_CANCELED, null);
                finish();
            } else {
                // The video is only returned once the user taps doneButton. Until then the activity
                // stays open in DONE_RECORDING.
                binding.doneButton.setOnClickListener((v) -> finishWithVideo(cameraKitVideo, v));
            }
        }

        private void finishWithVideo(CameraKitVideo cameraKitVideo, View v1) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("extra_file_video", cameraKitVideo.getVideoFile());
            setResult(RESULT_OK, returnIntent);
            finish();
        }

        @Override
        public void onImage(CameraKitImage cameraKitImage) {
        }

        @Override
        public void onEvent(CameraKitEvent cameraKitEvent) {
            Log.d(TAG, "onEvent cameraKitEvent: " + cameraKitEvent.getType() + ", recorder state: " + viewModel.getState().name() + ", backButtonPressed: " + backPressed);

            // Trace of a stop: a stopped event in STOPPING sets NOT_RECORDING, then the third
            // check in this same call also matches and restarts the preview.
            if (cameraKitEvent.getType().equals("CKCameraStoppedEvent") && viewModel.getState() == VideoRecorderViewModel.RecorderState.STOPPING) {
                viewModel.setState(VideoRecorderViewModel.RecorderState.NOT_RECORDING);
                binding.timer.stop();
                binding.timer.setBase(SystemClock.elapsedRealtime());
            }
            // An error while stopping also returns to NOT_RECORDING, but the preview restart below
            // only follows a stopped event.
            if (cameraKitEvent.getType().equals("CameraKitError") && viewModel.getState() == VideoRecorderViewModel.RecorderState.STOPPING) {
                viewModel.setState(VideoRecorderViewModel.RecorderState.NOT_RECORDING);
                binding.timer.stop();
                binding.timer.setBase(SystemClock.elapsedRealtime());
            }
            if (cameraKitEvent.getType().equals("CKCameraStoppedEvent") && viewModel.getState() == VideoRecorderViewModel.RecorderState.NOT_RECORDING) {
                binding.timer.stop();
                binding.timer.setBase(SystemClock.elapsedRealtime());
                new Thread(this::resetPreview).start();
            }
        }

        private void resetPreview() {
            binding.cameraView.start();
        }
    };

    private void onRecordClick(View v) {
        toggleRecording();
    }

    private void onFlipCameraClick(View v) {
        // 1 selects the front camera, 0 the back camera
        binding.cameraView.setFacing(!viewModel.isUseFrontCamera() ? 1 : 0);
        // The flag is flipped after setFacing has read its old value: with the back camera in use,
        // setFacing gets 1 and the flag becomes true.
        viewModel.setUseFrontCamera(!viewModel.isUseFrontCamera());
    }

    private void onStopClick(View v) {
        stopRecording();
    }

    private void stopCameraPreview() {
        binding.cameraView.start();
    }

    private void releaseCamera() {
        // Runs on a background thread after toggleRecording has set STOPPING. The resulting camera
        // events are handled in onEvent.
        binding.cameraView.stopVideo();
        binding.cameraView.stop();
    }

    private void startTimer() {
        binding.timer.setBase(SystemClock.elapsedRealtime());
        binding.timer.start();
    }

    /**
     * Called on a background thread, so the timer start is posted to the UI thread. The state
     * becomes RECORDING only after captureVideo returns; RECORDING_REQUESTED covers the gap.
     */
    private void startRecording() {
        binding.cameraView.captureVideo(FileTypeFormatter.newVideoFile());
        runOnUiThread(this::startTimer);
        viewModel.setState(VideoRecorderViewModel.RecorderState.RECORDING);
    }

    private void stopRecording() {
        // Skips STOPPING and goes straight to NOT_RECORDING. It is used by the retry button and
        // after a pause that interrupted recording.
        viewModel.setState(VideoRecorderViewModel.RecorderState.NOT_RECORDING);
        binding.timer.setBase(SystemClock.elapsedRealtime());
        new Thread(this::stopCameraPreview).start();
    }

    private void toggleRecording() {
        // Only NOT_RECORDING and RECORDING react. Taps during RECORDING_REQUESTED, STOPPING or
        // DONE_RECORDING are ignored, so a capture cannot be started twice.
        if (viewModel.getState() == VideoRecorderViewModel.RecorderState.NOT_RECORDING || viewModel.getState() == VideoRecorderViewModel.RecorderState.RECORDING) {
            if (viewModel.getState() == VideoRecorderViewModel.RecorderState.RECORDING) {
                viewModel.setState(VideoRecorderViewModel.RecorderState.STOPPING);
                binding.timer.stop();
                new Thread(this::releaseCamera).start();
            } else {
                viewModel.setState(VideoRecorderViewModel.RecorderState.RECORDING_REQUESTED);
                new Thread(this::startRecording).start();
            }
        }
    }

    @Override
    public void onCameraGranted() {
        if (pausedWhileRecording) {
            stopRecording();
            pausedWhileRecording = false;
        } else {
            binding.cameraView.start();
        }
    }

    @Override
    public void onCameraDenied() {
        // Calls the superclass directly, leaving at once without setting backPressed.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        Log.d(TAG, "onBackPressed, stopping recording if needed and leaving screen...");

        switch (viewModel.getState()) {
            // backPressed is already true, so if a video arrives later onVideo cancels instead of
            // offering it.
            case RECORDING_REQUESTED: {
                Log.d(TAG, "onBackPressed but recorder state is RECORDING_REQUESTED, doing nothing...");
                break;
            }
            case RECORDING: {
                // Stops the capture; the activity finishes later in onVideo, which sees
                // backPressed and returns RESULT_CANCELED.
                toggleRecording();
                break;
            }
            case STOPPING: {
                Log.d(TAG, "onBackPressed but recorder state is STOPPING, doing nothing...");
                break;
            }
            case NOT_RECORDING:
            case DONE_RECORDING: {
                super.onBackPressed();
                break;
            }
            default: {
                super.onBackPressed();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ShareUtilsKt.applySystemBarStyle(this);
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        binding = DataBindingUtil.setContentView(this, 2131558439);
        ViewInsetsKt.applySystemInsetsPadding(binding.getRoot());
        binding.setVideoRecorder(viewModel);
        binding.recordButton.setOnClickListener(this::onRecordClick);
        // Registered before onResume first starts the camera, so no event is missed.
        binding.cameraView.addCameraKitListener(cameraListener);
        binding.cameraSwitch.setOnClickListener(this::onFlipCameraClick);
        binding.retryButton.setOnClickListener(this::onStopClick);
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause, state is: " + viewModel.getState().name());

        if (viewModel.getState() == VideoRecorderViewModel.RecorderState.RECORDING_REQUESTED || viewModel.getState() == VideoRecorderViewModel.RecorderState.RECORDING) {
            pausedWhileRecording = true;
        }
        // Every pause forces STOPPING, so toggleRecording ignores taps until the camera reports it
        // has stopped or stopRecording runs.
        viewModel.setState(VideoRecorderViewModel.RecorderState.STOPPING);
        binding.timer.stop();

        // The camera is only touched when permission is held, since a denied camera was never
        // started.
        if (PermissionHelper.hasCameraPermission(this)) {
            binding.cameraView.stopVideo();
            binding.cameraView.stop();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // camera permission request
        if (requestCode == 21005) {
            // An empty result array, as when the request is interrupted, counts as a denial and
            // closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onCameraGranted();
            } else {
                onCameraDenied();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume, CAMERA STATE: " + viewModel.getState().name() + ", didPauseWhileRecording: " + pausedWhileRecording);

        if (!PermissionHelper.hasCameraPermission(AllerenApp.getInstance())) {
            // Clears PermissionHelper's listeners before registering this activity as the listener
            // for the new request.
            PermissionHelper.clearListeners();
            permissionManager.requestCameraWithListener(this, this);
        } else {
            // Same branch as onCameraGranted, for when permission was already held.
            if (pausedWhileRecording) {
                stopRecording();
                pausedWhileRecording = false;
            } else {
                binding.cameraView.start();
            }
        }
    }

    private static final String TAG = "VideoRecorder";
}
