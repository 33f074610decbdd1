/*
 * Records a voice message while the user holds the mic view, and reports the outcome through
 * `AudioRecorderListener`. A gesture detector on the mic checks permission and `canRecord` on
 * touch down; a long press then shows the cancel panel, the pulsing dot and the chronometer, and
 * starts a `MediaRecorder` that writes AAC audio in an MP4 file. `onInterceptTouchEvent` watches
 * the same gesture: dragging past 60% of the width cancels, lifting the finger finishes, and the
 * chronometer finishes on its own after about 30 seconds. The `recording` flag, `mediaRecorder`
 * and `outputFile` are shared by these paths. Every stop goes through `resetAndStop`, which hides
 * the UI before it releases the recorder.
 */
package com.alleren.base.number.messaging;

import media.FileTypeFormatter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;

import app.messages.NumberComposeException;
import com.alleren.base.core.util.eventBus.messaging.errors.ErrorType;
import app.permission.PermissionHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alleren.base.R;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.io.File;
import java.io.IOException;

public class AudioRecorder extends FrameLayout {

    private static final String TAG = "AudioRecorder";

    @BindView(R.id.timer)
    Chronometer timer;

    @BindView(R.id.llRecordVoiceMessage)
    View mic;

    @BindView(R.id.cancel_prompt)
    CustomFontTextView cancelPrompt;

    @BindView(R.id.container_cancel)
    View infoContainer;

    @BindView(R.id.red_pulsing_circle_container)
    View redPulseContainer;

    @BindView(R.id.red_pulsing_circle)
    View redPulse;

    private GestureDetectorCompat gestureDetector;
    private ValueAnimator pulseAnimator;
    private float lastTouchX;
    private boolean recording;
    /**
     * Starts as true. While false, a touch down reports CANNOT_RECORD and a long press starts
     * nothing.
     */
    private boolean canRecord = true;

    private Vibrator vibrator;
    private AudioRecorderListener recorderListener;

    private AllerenSettings settings;

    private MediaRecorder mediaRecorder;
    private String outputFile;

    public AudioRecorder(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Clears `recording` before stopping, so a later `finishRecording` returns early and no
     * finished callback is sent. Throws when the recorder fails to stop cleanly.
     */
    public void abortRecording() throws NumberComposeException {
        recording = false;
        this.resetAndStop();
    }

    private void showInfo() {
        Animation rightToLeft = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
        rightToLeft.setDuration(300);
        infoContainer.setVisibility(VISIBLE);
        infoContainer.startAnimation(rightToLeft);
    }

    private void showPulse() {
        redPulseContainer.setVisibility(VISIBLE);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(redPulseContainer, "alpha", 0f, 1f);
        alphaAnimator.setDuration(300);
        alphaAnimator.start();
        // Scales the red dot from 1x to 3x and back over 1.5 s each way, repeating until `resetUi`
        // cancels it.
        pulseAnimator = ValueAnimator.ofFloat(1f, 3f).setDuration(1500);
        pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        pulseAnimator.addUpdateListener(animation -> onPulseUpdate(animation));
        pulseAnimator.start();
    }

    /**
     * Relies on `outputFile` having been set by `startRecording`. Called after a failed stop so
     * that a broken file is not left behind.
     */
    private void deleteOutputFile() {
        // Clean up bad file.
        File failureFile = new File(outputFile);
        if (failureFile.exists()) {
            failureFile.delete();
        }
    }

    private boolean isVibrateEnabled() {
        // Vibration counts as enabled when no settings object has been supplied.
        return settings == null || settings.getInAppVibrate();
    }

    private void init(Context context) {
        inflate(context, R.layout.view_record, this);
        // Binding has to happen before the bound views such as `timer` and `cancelPrompt` are
        // touched below.
        ButterKnife.bind(this);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        timer.setTypeface(cancelPrompt.getTypeface());

        // Puts the widget in its idle state and installs the idle touch handler on the mic.
        resetUi();

        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Without the mic permission, the press reports the error and aborts any recording
                // in progress. Either way `onDown` returns true, because a touch listener that
                // declines ACTION_DOWN gets no further events, and the long press would never be
                // detected.
                if (!PermissionHelper.hasMicrophonePermission(getContext())) {
                    if (recorderListener != null) {
                        recorderListener.onError(ErrorType.NO_MIC_PERMISSION);
                    }
                    try {
                        abortRecording();
                    } catch (NumberComposeException e1) {
                        Log.d(TAG, "InsufficientMediaDataException in init");
                        e1.printStackTrace();
                    }
                }

                // This check is separate from the permission check, so one press can report both
                // errors.
                if (!canRecord && recorderListener != null) {
                    recorderListener.onError(ErrorType.CANNOT_RECORD);
                }

                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (PermissionHelper.hasMicrophonePermission(getContext()) && recorderListener != null && canRecord) {
                    showInfo();
                    showPulse();
                    startTimer();
                    // `startRecording` clears `recording` when prepare or start fails, so the
                    // started callback fires only when the recorder is really running.
                    startRecording();
                    if (recording) {
                        recorderListener.onRecordingStarted();
                    }
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap that is released before the long-press timeout counts as a recording that
                // was too short, and the tap is consumed.
                if (PermissionHelper.hasMicrophonePermission(getContext()) && canRecord) {
                    if (recorderListener != null) {
                        recorderListener.onRecordingTooShort();
                    }
                    return true;
                }

                return false;
            }
        });


        // Replaces the idle handler that `resetUi` installed. Both handlers forward to the same
        // gesture detector.
        mic.setOnTouchListener((view, motionEvent) -> onMicTouch(view, motionEvent));
    }

    private void resetUi() {
        if (pulseAnimator != null) {
            // The pulse repeats forever, so it has to be cancelled explicitly here.
            pulseAnimator.cancel();
        }

        infoContainer.setVisibility(GONE);
        // Undoes any horizontal drag applied to the panel in `onInterceptTouchEvent`.
        infoContainer.setTranslationX(0);
        redPulseContainer.setVisibility(GONE);
        timer.stop();
        mic.setOnTouchListener((view, motionEvent) -> onMicTouchIdle(view, motionEvent));
    }

    private void onPulseUpdate(ValueAnimator animation) {
        redPulse.setScaleX((Float) animation.getAnimatedValue());
        redPulse.setScaleY((Float) animation.getAnimatedValue());
    }

    private boolean onMicTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    private boolean onMicTouchIdle(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    private void onTimerTick(long endTime, Chronometer chronometer) {
        // Integer division makes this true once fewer than 1000 ms remain. With the 31 s deadline
        // set in `startTimer`, recording finishes on the first tick after roughly 30 s.
        if (((endTime - SystemClock.elapsedRealtime()) / 1000) <= 0) {
            finishRecording();
        }
    }

    private void finishRecording() {
        // The timer, ACTION_UP and a cancel can all reach this point, so only the first one that
        // arrives while recording does anything.
        if (!recording) {
            return;
        }
        try {
            resetAndStop();
            // `recording` is still true here, because the `finally` block clears it only after the
            // callback.
            if (recorderListener != null && recording) {
                recorderListener.onRecordingFinished(outputFile);
            }
        } catch (Exception e) {
            if (recorderListener != null) {
                recorderListener.onError(ErrorType.INSUFFICIENT_DATA);
            }
        } finally {
            recording = false;
        }
    }

    private void stopMediaRecorder() throws NumberComposeException {
        if (mediaRecorder != null) {
            try {
                // `MediaRecorder.stop` throws a RuntimeException when no valid audio was captured,
                // for example when the recording is stopped almost immediately.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                Log.d(TAG, "Caught illegal state, resetting recorder and cleaning up bad output file.");
                e.printStackTrace();
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
                deleteOutputFile();
                throw new NumberComposeException("Not enough data or something.");
            }
            // After a successful stop the recorder is released and nulled, so a second call does
            // nothing.
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void resetAndStop() throws NumberComposeException {
        // The UI is reset first, so it is hidden even if stopping the recorder throws.
        resetUi();
        stopMediaRecorder();
    }

    private void startRecording() {
        // Set before the recorder starts, so that a failure below can clear it and `onLongPress`
        // sees the failure.
        recording = true;
        outputFile = FileTypeFormatter.createAudioFilePath();

        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // Captures mono audio at 44.1 kHz, AAC-encoded at 32 kbit/s.
        mediaRecorder.setAudioEncodingBitRate(32000);
        mediaRecorder.setAudioChannels(1);
        mediaRecorder.setAudioSamplingRate(44100);

        // `MediaRecorder` requires the output format to be set after the audio source and before
        // the output file and encoder, and all of these must come before `prepare`.
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(outputFile);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            if (isVibrateEnabled() && vibrator.hasVibrator()) {
                vibrator.vibrate(500);
            }
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            Log.e("RecorderWidget", "prepare() failed");
            try {
                stopMediaRecorder();
            } catch (NumberComposeException e1) {
                e.printStackTrace();
            }
            recording = false;
            resetUi();
        }
    }

    private void startTimer() {
        long nowSystem = SystemClock.elapsedRealtime();
        // The deadline is 31 s from now. The chronometer base is also now, so the display counts
        // up from zero.
        long endTime = nowSystem + 31 * 1000;
        timer.setBase(nowSystem);
        timer.start();

        // The listener captures this press's `endTime`, so each new recording installs a listener
        // with a fresh deadline.
        timer.setOnChronometerTickListener(chronometer -> onTimerTick(endTime, chronometer));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the previous event. For example, a translation of 10
                // with a delta of -25 gives -15, which is clamped to 0, so the panel never slides
                // left of its start.
                float deltaX = ev.getX() - lastTouchX;
                lastTouchX = ev.getX();
                if (recording) {
                    float newTranslateX = infoContainer.getTranslationX() + deltaX;
                    if (!(newTranslateX >= 0)) {
                        newTranslateX = 0;
                    }
                    infoContainer.setTranslationX(newTranslateX);
                }

                // Past 60% of the width, cancel.
                if (ev.getX() >= getWidth() * 0.6f && recording) {
                    try {
                        resetAndStop();
                    } catch (NumberComposeException e) {
                        e.printStackTrace();
                    }
                    // Clearing the flag makes the later ACTION_UP call to `finishRecording` return
                    // early, so an aborted recording never reports finished.
                    recording = false;
                    if (recorderListener != null) {
                        recorderListener.onRecordingAborted();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Does nothing unless a recording is in progress.
                finishRecording();
                break;
        }
        return false;
    }

    /**
     * The new value is only read on the next press; a recording already running is not stopped.
     */
    public void setCanRecord(boolean canRecord) {
        this.canRecord = canRecord;
    }

    public void setAllerenSettings(AllerenSettings settings) {
        this.settings = settings;
    }

    public void setOnRecorderEventListener(AudioRecorderListener recorderListener) {
        this.recorderListener = recorderListener;
    }

    /**
     * Only the mic view changes visibility; the rest of the layout is left as it is.
     */
    public void setWidgetVisibility(int visibility) {
        mic.setVisibility(visibility);
    }
}
