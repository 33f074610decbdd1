package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.data.AudioRoute;

import java.util.HashSet;

/**
 * Handles all platform-specific operations with audio routing to support
 * all necessary Android API levels.
 */
public abstract class AudioRouteManagerApiBase {
    private final AudioManager mAudioManager;
    private final ApiListener mListener;

    /**
     * Receives the notify* calls. onRouteChanged follows changes of the active route, and
     * onAvailableRoutesChanged follows changes of the set of usable routes.
     */
    public interface ApiListener {
        void onAvailableRoutesChanged();
        void onRouteChanged();
    }

    /**
     * Constructor for audio route manager implementation
     *
     * @param audioManager system audio manager
     * @param apiListener  listener to notify about changed state
     */
    public AudioRouteManagerApiBase(AudioManager audioManager, ApiListener apiListener) {
        // The listener is stored unchecked. A null listener makes every notify* call throw
        // NullPointerException.
        mAudioManager = audioManager;
        mListener = apiListener;
    }

    private ApiListener getListener() {
        return mListener;
    }

    /**
     * Gets the audio manager
     *
     * @return the audio manager
     */
    public AudioManager getAudioManager() {
        return mAudioManager;
    }

    /**
     * Gets the list of available audio routes.
     *
     * @return The set of currently available audio routes.
     */
    public AudioRoute[] getAvailableRoutes() {
        // The array order follows HashSet iteration, so callers must not rely on any ordering.
        // Each route appears at most once.
        final HashSet<AudioRoute> availableRoutes = getRouteSetFromEnumerator();
        return availableRoutes.toArray(new AudioRoute[availableRoutes.size()]);
    }

    /**
     * Get the list of available audio routes.
     *
     * @return The set of currently available audio routes.
     */
    protected HashSet<AudioRoute> getRouteSetFromEnumerator() {
        // Every call queries the enumerator afresh, so the result reflects the devices present at
        // that moment.
        return getAudioRouteEnumerator().getAvailableRouteSet(getAudioManager());
    }

    /**
     * Gets the implementation for the audio route enumerator.
     *
     * @return The enumerator implementation appropriate for this API.
     */
    protected abstract AudioRouteEnumerator getAudioRouteEnumerator();

    /**
     * Gets the {@link BluetoothWatchDetector} bound to this AudioRouteManager.
     *
     * @return the {@link BluetoothWatchDetector} instance.
     */
    public abstract BluetoothWatchDetector getBluetoothWatchDetector();

    /**
     * Identifies the current audio route.
     *
     * @return The audio route currently in use.
     */
    public abstract AudioRoute getRoute();

    /**
     * Bind the audio route manager to the system, if required.
     */
    protected abstract void initialize();

    /**
     * Gets the correct logger.
     *
     * @return The logger.
     */
    protected abstract Log log();

    /**
     * Notifies the listener about changed audio route.
     *
     * @see ApiListener#onRouteChanged
     */
    protected void notifyAudioRouteChanged() {
        getListener().onRouteChanged();
    }

    /**
     * Notifies the listener about changed list of available audio routes.
     *
     * @see ApiListener#onAvailableRoutesChanged
     */
    protected void notifyAvailableRoutesChanged() {
        getListener().onAvailableRoutesChanged();
    }

    /**
     * Unbind the audio route manager from the system, if required.
     */
    protected abstract void deinitialize();

    /**
     * Register all Listeners for the AudioManager.
     *
     * @return True on success.
     */
    public abstract boolean registerListeners();

    /**
     * The system settings changed.
     */
    protected void onSettingsChanged() {
        // no-op
    }

    /**
     * Callers use these final wrappers, which always log before delegating. Subclasses override
     * initialize and deinitialize instead.
     */
    public final void onInitialize() {
        log().info("initialize");
        initialize();
    }

    public final void onDeinitialize() {
        log().info("deinitialize");
        deinitialize();
    }

    /**
     * Set the audio route to a new value.
     *
     * @param audioRoute The value to set the audio route to.
     * @param fromUser   Whether the user or a service set the route.
     */
    public abstract void setRoute(@NonNull AudioRoute audioRoute, boolean fromUser);

    /**
     * Unregister all Listeners from the AudioManager.
     *
     * @return True on success.
     */
    public abstract boolean unregisterListeners();
}
