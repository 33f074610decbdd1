/*
 * Polls AudioManager.getMode on the shared main handler every 150 ms while a listening session
 * runs, and calls the session's callback only when the polled mode differs from the last one seen.
 * startListening cancels an older session's pending poll and makes a new session object current.
 * The Disposable it returns stops polling only if its own session is still current, so disposing a
 * superseded session leaves the newer one running.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;
import android.os.SystemClock;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;
import cz.dorvezo.commons.Disposable;

import java.util.function.Consumer;

public class AudioModeObserverApi21Impl extends AudioModeObserverApiBase {
    private static final Log LOG = VoiceUnitManager.LOG.scopedFor(AudioModeObserverApi21Impl.class);
    private static final int POLLING_INTERVAL_MILLIS = 150;
    /**
     * Tags every poll post so that both a new session and disposal can cancel it with
     * removeCallbacksAndMessages.
     */
    private final Object mPostToken = new Object();
    private boolean mRunning = false;
    /**
     * Keeps at most one poll queued; schedule returns early while one is pending.
     */
    private boolean mScheduled = false;
    /**
     * Starts as Invalid, so the first poll reports whatever mode it reads. startListening does not
     * reset it, so a new session compares against the last mode the previous one polled.
     */
    private AudioMode mCurrentAudioMode = AudioMode.Invalid;
    private Object mSession;

    public AudioModeObserverApi21Impl(AudioManager audioManager) {
        super(audioManager);
    }

    /**
     * Posts runnable to the {@link android.os.Handler}.
     */
    private void schedule(Consumer<AudioMode> callback) {
        if (!mRunning || mScheduled) {
            return;
        }
        AndroidUtil.handler.postAtTime(() -> {
            // Cleared before the recursive schedule call at the end, which would otherwise be
            // rejected.
            mScheduled = false;
            AudioMode newAudioMode;
            try {
                newAudioMode = AudioMode.fromValue(getAudioManager().getMode());
                LOG.debug("Audio mode: " + newAudioMode);
            } catch (Exception e) {
                LOG.warning("Failed to get audio mode %s", e);
                // A failed read counts as Invalid, so the next good read is reported as a change.
                newAudioMode = AudioMode.Invalid;
            }
            if (newAudioMode != mCurrentAudioMode) {
                LOG.debug("Audio mode changed from %s to %s", mCurrentAudioMode, newAudioMode);
                callback.accept(newAudioMode);
            }
            mCurrentAudioMode = newAudioMode;
            // Re-arms the next poll; the chain ends once mRunning is false.
            schedule(callback);
        }, mPostToken, SystemClock.uptimeMillis() + POLLING_INTERVAL_MILLIS);
        mScheduled = true;
    }

    @Override
    protected Disposable startListening(Consumer<AudioMode> callback) {
        LOG.info("Starting audio mode observer");
        // A newer session replaces the pending poll of an older one.
        AndroidUtil.handler.removeCallbacksAndMessages(mPostToken);
        // Reset because the post that set it has just been removed.
        mScheduled = false;
        final Object session = new Object();
        mSession = session;
        mRunning = true;
        schedule(callback);
        return Disposable.fromRunnable(() -> {
            // A superseded session's disposal must not stop the current session's polling.
            if (mSession != session) {
                return;
            }
            LOG.info("Stopping audio mode observer");
            mRunning = false;
            AndroidUtil.handler.removeCallbacksAndMessages(mPostToken);
            mScheduled = false;
        });
    }
}
