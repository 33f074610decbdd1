/*
 * Drives the device vibrator for ringing through methods called from native code. vibrate plays a
 * fixed pattern once or repeating, stopVibrating cancels it, and isVibrating reports whether a
 * repeating pattern is tracked. mVibrator is the shared state and stays non-null only while a
 * repeating vibration can still be cancelled. shouldRingerVibrate decides from Do Not Disturb and
 * the ringer mode whether ringing should vibrate.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.JNI;
import cz.dorvezo.libsoftphone.internal.DndUtil;

/**
 * Class used for starting and stopping ringer vibration.
 */
public class VibratingManager extends VoiceUnitManager {
    private Vibrator mVibrator;

    /**
     * Timings in milliseconds: wait 0, vibrate 500, pause 300, vibrate 500, pause 300.
     */
    private static final long[] VIBRATION = {0, 500, 300, 500, 300};


    @JNI
    public VibratingManager() {
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("MissingPermission")
    @JNI
    protected boolean vibrate(boolean vibrateOnce) {
        // Cancels any tracked repeating vibration first, so a new call never stacks patterns.
        stopVibrating();
        mVibrator = (Vibrator) AndroidUtil.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (mVibrator == null || !mVibrator.hasVibrator()) {
            mVibrator = null;
            return false;
        }

        // Repeat index -1 plays the pattern once, and 0 loops it from the start until it is
        // cancelled. Before API 26 the long[] overload is used; from API 26 a VibrationEffect
        // waveform is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mVibrator.vibrate(VIBRATION, vibrateOnce ? -1 : 0);
        } else {
            mVibrator.vibrate(VibrationEffect.createWaveform(VIBRATION, vibrateOnce ? -1 : 0));
        }
        // A one-shot vibration is not tracked, so afterwards isVibrating returns false and
        // stopVibrating returns false without cancelling.
        if (vibrateOnce) {
            mVibrator = null;
        }
        return true;
    }

    @JNI
    protected boolean stopVibrating() {
        if (mVibrator == null) {
            return false;
        }
        mVibrator.cancel();
        mVibrator = null;
        return true;
    }

    @JNI
    protected boolean isVibrating() {
        return mVibrator != null;
    }

    @JNI
    protected boolean shouldRingerVibrate() {
        // With DND on and a caller that is not a priority number, ringing must not vibrate. A
        // priority caller falls through to the ringer-mode check.
        if (DndUtil.isDndOn() && !DndUtil.isPriorityNumberCalling())//if on dnd with priority, the dnd sounds rings.
        {
            return false;
        }
        AudioManager audioManager = (AudioManager) AndroidUtil.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_VIBRATE:
                return true;
            case AudioManager.RINGER_MODE_SILENT:
                return false;
            default: /*RINGER_MODE_NORMAL*/
                // In normal ringer mode the vibrate_when_ringing system setting decides. A missing
                // setting reads as 0, which means no vibration.
                return Settings.System.getInt(AndroidUtil.getApplicationContext().getContentResolver(), "vibrate_when_ringing", 0) > 0;
        }
    }
}
