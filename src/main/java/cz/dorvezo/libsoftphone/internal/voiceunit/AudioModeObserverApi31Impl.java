/*
 * Observes audio mode changes on API 31 and later through AudioManager's mode-change callback,
 * wrapped in a LiveData. The LiveData registers the platform listener while it has active
 * observers and removes it when the last one leaves. startListening adds a forever observer that
 * forwards each new mode to the callback, and returns a Disposable that removes that observer.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.annotation.TargetApi;
import android.media.AudioManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;
import cz.dorvezo.commons.Disposable;

import java.util.function.Consumer;

@TargetApi(31)
public class AudioModeObserverApi31Impl extends AudioModeObserverApiBase {
    private static final Log LOG = VoiceUnitManager.LOG.scopedFor(AudioModeObserverApi31Impl.class);
    private final LiveData<AudioMode> mAudioModeLiveData;

    public AudioModeObserverApi31Impl(AudioManager audioManager) {
        super(audioManager);
        mAudioModeLiveData = new LiveData<AudioMode>() {
            private final AudioManager.OnModeChangedListener mOnModeChangedListener = it -> {
                // postValue hands the value to the main thread, where LiveData dispatches it to
                // observers.
                postValue(AudioMode.fromValue(it));
            };

            @Override
            protected void onActive() {
                LOG.info("Starting audio mode observer");
                // Registered on the main executor, so callbacks arrive on the main thread.
                audioManager.addOnModeChangedListener(AndroidUtil.getContext().getMainExecutor(), mOnModeChangedListener);
            }

            @Override
            protected void onInactive() {
                LOG.info("Stopping audio mode observer");
                audioManager.removeOnModeChangedListener(mOnModeChangedListener);
            }
        };
    }

    @Override
    protected Disposable startListening(Consumer<AudioMode> callback) {
        // A one-element array lets the lambda read a flag that is set after the lambda is created.
        final boolean[] attached = {false};
        final Observer<AudioMode> observer = newMode -> {
            // The last stored mode is replayed while attaching; it is not a change.
            if (!attached[0]) {
                return;
            }
            LOG.info("Audio mode changed to %s", newMode);
            callback.accept(newMode);
        };
        mAudioModeLiveData.observeForever(observer);
        // Set only after observeForever returns, so a stored value delivered during attachment,
        // such as a mode from an earlier session, is dropped by the check above.
        attached[0] = true;
        // Removing the last observer makes the LiveData inactive, which unregisters the platform
        // listener.
        return Disposable.fromRunnable(() -> mAudioModeLiveData.removeObserver(observer));
    }
}
