/*
 * Shares device-list tracking between the route managers built on it. An AudioDeviceCallback
 * reports added or removed devices as available-route changes, and the class serves as its own
 * route enumerator. A registration flag gates the callback, so notifications flow only between
 * registerListeners and unregisterListeners.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/**
 * Provides a base class for logic common to the API 23+ audio route APIs.
 */
public abstract class AudioRouteManagerWithDeviceCallback extends AudioRouteManagerApiBase implements AudioRouteEnumeratorApi23 {
    /**
     * Set before the callback is registered so its first reports are forwarded, and cleared before
     * unregistering so late reports are ignored.
     */
    private boolean mListenersRegistered = false;

    public AudioRouteManagerWithDeviceCallback(AudioManager audioManager, AudioRouteManagerApiBase.ApiListener apiListener) {
        super(audioManager, apiListener);
    }

    final AudioDeviceCallback mAudioDeviceCallback = new AudioDeviceCallback() {
        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            if (areListenersRegistered(AudioRouteManagerWithDeviceCallback.this)) {
                notifyAvailableRoutesChanged();
            }
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            if (areListenersRegistered(AudioRouteManagerWithDeviceCallback.this)) {
                notifyAvailableRoutesChanged();
            }
        }
    };

    static boolean areListenersRegistered(AudioRouteManagerWithDeviceCallback manager) {
        return manager.mListenersRegistered;
    }

    @Override
    public void deinitialize() {
    }

    @Override
    protected final AudioRouteEnumerator getAudioRouteEnumerator() {
        // Enumeration comes from the AudioRouteEnumeratorApi23 methods this class implements.
        return this;
    }

    @Override
    public void initialize() {
    }

    @Override
    public boolean registerListeners() {
        mListenersRegistered = true;
        // A null handler delivers the callbacks on the main looper.
        getAudioManager().registerAudioDeviceCallback(mAudioDeviceCallback, null);
        return true;
    }

    @Override
    public boolean unregisterListeners() {
        mListenersRegistered = false;
        getAudioManager().unregisterAudioDeviceCallback(mAudioDeviceCallback);
        return true;
    }
}
