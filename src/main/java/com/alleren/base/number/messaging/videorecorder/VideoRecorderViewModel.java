/*
 * Observable state for the video recorder screen: the current RecorderState and whether the front
 * camera is selected. Each setter stores its value and then notifies data binding of that one
 * property so bound views refresh. setState also logs the new state.
 */
package com.alleren.base.number.messaging.videorecorder;

import android.util.Log;

import androidx.databinding.BaseObservable;

public class VideoRecorderViewModel extends BaseObservable {
    /**
     * Starts in NOT_RECORDING, the only state in which a record tap starts a capture.
     */
    private RecorderState state = RecorderState.NOT_RECORDING;
    private boolean useFrontCamera = false;

    public RecorderState getState() {
        return state;
    }

    public boolean isUseFrontCamera() {
        return useFrontCamera;
    }

    public void setUseFrontCamera(boolean useFrontCamera) {
        this.useFrontCamera = useFrontCamera;
        // data binding field id of useFrontCamera
        notifyPropertyChanged(2);
    }

    public void setState(RecorderState state) {
        this.state = state;
        Log.d("recorder_state", state.toString());
        // data binding field id of state
        notifyPropertyChanged(16);
    }

    public enum RecorderState {
        NOT_RECORDING,
        RECORDING_REQUESTED,
        RECORDING,
        STOPPING,
        DONE_RECORDING;
    }
}
