/*
 * Mediates native requests to change the Android audio mode. setMode reads the current mode and
 * reports success at once if it already matches. Otherwise it arms the observer's timed wait for
 * the switch, then writes the mode, unless the current InCall mode or a Telecom ConnectionService
 * instance defers that write. Outcomes reach native code through onModeSwitchSuccess or
 * onModeSwitchFailed. onCreate must run before setMode or onPause because it installs the
 * observer: the callback-based one on API 31 and later, the polling one before that.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.os.Build;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.JNI;
import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.telecom.ConnectionService;
import cz.dorvezo.libsoftphone.telecom.TelecomUtil;

/**
 * The AudioMode mediator.
 * <p>
 * This class enforces intelligent behaviour of audio mode switching. For instance we prevent changing the AudioMode
 * to Normal, when there is an external call and so on.
 * <p>
 * Additionally it can be used to detect when the AudioMode changed.
 */
public class AudioModeManager extends VoiceUnitManager {
    private static final Log LOG = VoiceUnitManager.LOG.scopedFor(AudioModeManager.class);
    /**
     * Time the observer waits for the target mode before the timeout branch chooses success, one
     * forced retry, or failure.
     */
    private static final long MODE_SWITCH_TIMEOUT_MILLIS = 500;
    private final AudioManager mAudioManager;
    /**
     * Assigned only in onCreate; setMode and onPause dereference it.
     */
    private AudioModeObserverApiBase mObserver;

    @JNI
    public AudioModeManager() {
        mAudioManager = AndroidUtil.getSystemService(AudioManager.class);
    }

    /**
     * Used only from the timeout path. The forced flag lets the mode be written despite the InCall
     * and Telecom guards, and it blocks any further retry.
     */
    private void forceSetMode(AudioMode mode) {
        setMode(mode, true);
    }

    /**
     * Checked against the mode in effect before the switch, so leaving InCall needs a forced pass.
     */
    private boolean isModeSwitchForbidden(AudioMode mode) {
        return mode == AudioMode.InCall;
    }

    private void reportFailure(AudioMode currentMode, AudioMode desiredMode) {
        LOG.warning("Mode switch failed, current mode: %s, desired mode: %s", currentMode, desiredMode);
        onModeSwitchFailed();
    }

    private void reportSuccess(AudioMode oldMode, AudioMode newMode) {
        LOG.info("Mode switch successful, old mode: %s, new mode: %s", oldMode, newMode);
        onModeSwitchSuccess();
    }

    @SuppressLint("WrongConstant")
    private void setAudioManagerMode(AudioMode audioMode) {
        LOG.info("Switching audio mode to %s", audioMode);
        mAudioManager.setMode(audioMode.toAudioManagerConstant());
    }

    /**
     * Only InCommunication earns a forced retry after a timeout; every other target reports
     * failure directly.
     */
    private boolean shouldEnforceTargetMode(AudioMode targetMode) {
        return targetMode == AudioMode.InCommunication;
    }

    @JNI
    protected AudioMode getMode() {
        // Reads the live AudioManager value on each call; it supplies both oldMode and the value
        // rechecked on timeout.
        return AudioMode.fromValue(mAudioManager.getMode());
    }

    @Override
    public void onCreate() {
        LOG.debug("Initializing AudioModeManager");
        boolean usesTelecomAudioFocus = ConnectionService.hasInstance();
        // Android 12 (API 31) and later delivers mode-change callbacks; earlier versions are
        // polled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mObserver = new AudioModeObserverApi31Impl(mAudioManager);
        } else {
            mObserver = new AudioModeObserverApi21Impl(mAudioManager);
        }
        LOG.info("Using %s (connection service use: %b)", mObserver.getClass().getSimpleName(), usesTelecomAudioFocus);
    }

    @Override
    public void onPause() {
        LOG.debug("Pausing AudioModeManager");
        // Cancels the pending switch timeout posted on the shared handler, so the timeout branch
        // no longer runs after pausing.
        mObserver.tearDown();
    }

    @JNI
    protected void setMode(AudioMode targetMode) {
        // Native callers always get the unforced pass; forcing happens only internally after a
        // timeout.
        setMode(targetMode, false);
    }

    private void setMode(AudioMode targetMode, boolean forceAudioModeChange) {
        LOG.info("Mode switch requested, new mode: %s (enforce: %b)", targetMode, forceAudioModeChange);
        AudioMode oldMode = getMode();
        if (oldMode == targetMode) {
            // Posted rather than called inline, so this outcome, like the others, reaches native
            // code after setMode has returned.
            AndroidUtil.handler.post(() -> reportSuccess(targetMode, targetMode));
            return;
        }
        // Returns before any wait is armed, so neither success nor failure is reported for this
        // request.
        if (targetMode == AudioMode.Normal && TelecomUtil.hasExternalCall()) {
            LOG.info("Not switching audio mode to normal, because external call was detected...");
            return;
        }
        // The wait is armed before the mode is written, so a change made below or by Telecom is
        // observed. It stays armed when the guards below return early, leaving the timeout to
        // decide the outcome.
        mObserver.waitForModeSwitch(MODE_SWITCH_TIMEOUT_MILLIS, new AudioModeObserverApiBase.Listener() {
            @Override
            public boolean onAudioModeSwitchDetected(AudioMode audioMode) {
                LOG.info("Audio mode switch detected, new mode: %s, target mode: %s", audioMode, targetMode);
                // Any other mode returns false and keeps the wait open until the target appears or
                // the timeout fires.
                if (audioMode == targetMode) {
                    reportSuccess(oldMode, audioMode);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onAudioModeSwitchTimeout() {
                // Re-reads the mode, so a switch the observer did not report still counts as
                // success.
                AudioMode newMode = getMode();
                LOG.info("Audio mode switch timeout, current mode: %s, target mode: %s", newMode, targetMode);
                if (newMode == targetMode) {
                    reportSuccess(oldMode, newMode);
                } else if (!forceAudioModeChange && shouldEnforceTargetMode(targetMode)) {
                    // The mode is still not the one we originally wanted, so force the new mode.
                    forceSetMode(targetMode);
                } else {
                    // Example: with a ConnectionService present, a request from Normal to
                    // InCommunication only observes; if the mode is still Normal after 500 ms, the
                    // forced pass writes it, and a second timeout lands here.
                    reportFailure(newMode, targetMode);
                }
            }
        });
        // An unforced request from InCall leaves the mode alone and relies on the armed timeout,
        // which forces the switch for InCommunication targets.
        if (isModeSwitchForbidden(oldMode)) {
            if (!forceAudioModeChange) {
                LOG.warning("Audio mode switch is forbidden. Will not change mode.");
                return;
            }
            LOG.warning("Audio mode switch is forbidden, forcing audio mode switch.");
        }
        // With a ConnectionService instance, the unforced pass leaves writing the mode to Telecom
        // and only observes.
        if (ConnectionService.hasInstance()) {
            // Telecom API changes the mode on its way.
            if (!forceAudioModeChange) {
                LOG.info("Audio mode switch is Telecom API responsibility. Will not change mode.");
                return;
            }
            LOG.warning("Telecom API failed to switch audio mode, forcing audio mode switch.");
        }
        setAudioManagerMode(targetMode);
    }

    /**
     * Implemented natively; receives the outcome of each request that reached a report.
     */
    @JNI
    private native void onModeSwitchFailed();

    @JNI
    private native void onModeSwitchSuccess();
}
