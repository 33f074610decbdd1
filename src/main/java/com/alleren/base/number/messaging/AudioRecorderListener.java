package com.alleren.base.number.messaging;

import com.alleren.base.core.util.eventBus.messaging.errors.ErrorType;

/**
 * Told by the hold-to-record button (AudioRecorder) what became of a voice message: started, a tap
 * too short to record, a finished file, a recording slid away, or why it could not record.
 */
public interface AudioRecorderListener {
    void onRecordingStarted();

    void onRecordingTooShort();

    void onRecordingFinished(String filePath);

    void onRecordingAborted();

    void onError(ErrorType errorType);
}
