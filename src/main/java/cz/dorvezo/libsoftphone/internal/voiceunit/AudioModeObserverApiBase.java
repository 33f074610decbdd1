package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;
import android.os.Handler;
import android.os.SystemClock;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;
import cz.dorvezo.commons.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Allows to observe audio mode changes with timeout.
 */
public abstract class AudioModeObserverApiBase {
    private static final Log LOG = VoiceUnitManager.LOG.scopedFor(AudioModeObserverApiBase.class);
    /**
     * Tags only the timeout posts, so tearDown cancels those and nothing else.
     */
    private final Object mPostToken = new Object();
    private final AudioManager mAudioManager;

    public AudioModeObserverApiBase(AudioManager audioManager) {
        mAudioManager = audioManager;
    }

    /**
     * Get the AudioManager instance.
     */
    public AudioManager getAudioManager() {
        return mAudioManager;
    }

    /**
     * Starts listening for audio mode changes.
     *
     * @param audioModeListener listener to be notified about audio mode changes
     * @return {@link Disposable} associated with observed events
     */
    protected abstract Disposable startListening(Consumer<AudioMode> audioModeListener);

    /**
     * Stops and tears down listening for audio mode changes.
     */
    protected void tearDown() {
        // This cancels only a pending timeout. A listening session started by waitForModeSwitch
        // ends through its own Disposable.
        LOG.info("Tearing down audio mode observer");
        AndroidUtil.handler.removeCallbacksAndMessages(mPostToken);
    }

    /**
     * Waits for an audio mode switch.
     *
     * @param timeoutMillis  time in milliseconds, after which {@link Listener#onAudioModeSwitchTimeout()} is invoked
     * @param audioModeSwitchListener listener to be notified about successful mode switch or timeout
     */
    public void waitForModeSwitch(long timeoutMillis, Listener audioModeSwitchListener) {
        LOG.info("Waiting for audio mode switch");
        // Starts as an already-disposed placeholder, so a dispose call made before startListening
        // returns still has a non-null target.
        AtomicReference<Disposable> eventDisposable = new AtomicReference<>(Disposable.disposed());
        AtomicBoolean waitEnded = new AtomicBoolean(false);
        Handler handler = AndroidUtil.handler;
        // Only one timeout can be pending. A new wait cancels the previous wait's timeout, so that
        // listener never receives onAudioModeSwitchTimeout.
        handler.removeCallbacksAndMessages(mPostToken);
        // Listening is disposed before the listener runs, so no detection callback follows a
        // timeout.
        handler.postAtTime(() -> {
            LOG.info("Audio mode switch timeout");
            eventDisposable.get().dispose();
            this.tearDown();
            audioModeSwitchListener.onAudioModeSwitchTimeout();
        }, mPostToken, SystemClock.uptimeMillis() + timeoutMillis);
        Disposable subscription = startListening(newMode -> {
            LOG.debug("Audio mode changed to %s", newMode);
            // Returning true ends the wait: it stops listening and cancels the timeout. Returning
            // false keeps waiting.
            if (audioModeSwitchListener.onAudioModeSwitchDetected(newMode)) {
                waitEnded.set(true);
                eventDisposable.get().dispose();
                this.tearDown();
            }
        });
        eventDisposable.set(subscription);
        if (waitEnded.get()) {
            subscription.dispose();
        }
    }

    public interface Listener {
        /**
         * Called when an event is observed.
         */
        boolean onAudioModeSwitchDetected(AudioMode audioMode);

        /**
         * Called when timeout happens.
         */
        void onAudioModeSwitchTimeout();
    }
}
