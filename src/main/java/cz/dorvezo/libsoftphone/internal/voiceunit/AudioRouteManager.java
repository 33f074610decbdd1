/*
 * Bridges native code to a route API implementation chosen by AudioRouteManagerApiFactory, kept in
 * an APIHolder together with its ApiType. The lifecycle order matters. onCreate or onStart creates
 * the holder, and onResume initializes the API and registers its listeners. onPause unregisters
 * the listeners and deinitializes the API, and onStop resets the registration flag. Route queries
 * and setRoute delegate straight to the held API. Route changes come back through the ApiListener
 * methods, which are implemented natively.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.JNI;
import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.data.AudioRoute;

/**
 * The AudioRoute mediator.
 * <p>
 * This class enforces intelligent behaviour of audio route switching.
 * <p>
 * Additionally, it can be used to detect when the AudioRoute changed.
 */
public class AudioRouteManager extends VoiceUnitManager implements AudioRouteManagerApiBase.ApiListener {
    private static final Log LOG = VoiceUnitManager.LOG.scopedFor(AudioRouteManager.class);
    private final AudioManager mAudioManager;
    /**
     * Records whether the held API reported successful registration; it guards against registering
     * or unregistering twice.
     */
    private boolean mListenersRegistered = false;
    private APIHolder mApi = null;

    @JNI
    public AudioRouteManager() {
        mAudioManager = AndroidUtil.getSystemService(AudioManager.class);
    }

    @NonNull
    private APIHolder createApi(AudioRouteManagerApiFactory.ApiType apiType) {
        LOG.info("Creating AudioRouteManagerApiBase");
        final AudioRouteManagerApiBase api = AudioRouteManagerApiFactory.createApi(
                apiType, mAudioManager, this);
        if (api == null) {
            throw new IllegalStateException("Could not create AudioRouteManagerApiBase");
        }
        return APIHolder.create(api, apiType);
    }

    private void registerListeners() {
        if (mListenersRegistered) {
            LOG.info("registerListeners: ignore, Listeners already registered");
            return;
        }
        if (mApi == null) {
            LOG.info("registerListeners: ignore, API is null");
            return;
        }
        // The flag changes only on success, so a failed attempt is retried on the next onResume.
        boolean result = mApi.getAPI().registerListeners();
        if (result) mListenersRegistered = true;
        LOG.info("registerListeners: %b", result);
    }

    private void unregisterListeners() {
        if (!mListenersRegistered) {
            LOG.info("unregisterListeners: ignore, Listeners already unregistered");
            return;
        }
        if (mApi == null) {
            LOG.info("unregisterListeners: ignore, API is null");
            return;
        }
        boolean result = mApi.getAPI().unregisterListeners();
        if (result) mListenersRegistered = false;
        LOG.info("unregisterListeners: %b", result);
    }

    @JNI
    @NonNull
    protected AudioRoute[] getAvailableRoutes() {
        // Delegates to the held API, which onCreate or onStart must have created.
        return mApi.getAPI().getAvailableRoutes();
    }

    @JNI
    @NonNull
    protected AudioRoute getRoute() {
        return mApi.getAPI().getRoute();
    }

    /**
     * @return {@code true} if only bluetooth watch is present as output, {@code false} otherwise.
     */
    @JNI
    protected boolean hasOnlyBluetoothWatch() {
        boolean hasOnlyBluetoothWatch = mApi.getAPI().getBluetoothWatchDetector().hasOnlyBluetoothWatch();
        LOG.info("Has only bluetooth watch %b", hasOnlyBluetoothWatch);
        return hasOnlyBluetoothWatch;
    }

    /**
     * Implemented natively; the API calls it when the set of available routes changes.
     */
    @JNI
    @Override
    public native void onAvailableRoutesChanged();

    @Override
    public void onCreate() {
        mApi = createApi(AudioRouteManagerApiFactory.getAppropriateApiVersion(true));
    }

    @Override
    public void onPause() {
        unregisterListeners();
        // Listeners are removed before the API is deinitialized.
        mApi.getAPI().onDeinitialize();
    }

    @Override
    public void onResume() {
        mApi.getAPI().onInitialize();
        registerListeners();
    }

    @Override
    public void onStart() {
        if (mListenersRegistered)
            LOG.warning("Listeners already registered, force-removing flag");
        // Reset whatever its state, so the next onResume registers listeners on the held API,
        // which may be newly created below.
        mListenersRegistered = false;

        AudioRouteManagerApiFactory.ApiType appropriateApiType = AudioRouteManagerApiFactory
                .getAppropriateApiVersion(true);
        if (mApi == null) {
            LOG.info("Creating new AudioRouteManagerApiBase %s", appropriateApiType);
            mApi = createApi(appropriateApiType);
        } else if (mApi.getAPIType() != appropriateApiType) {
            LOG.info("Changing AudioRouteManagerApiBase from %s to %s",
                    mApi.getAPIType(), appropriateApiType);
            mApi = createApi(appropriateApiType);
        }

        LOG.info("Using %s", mApi.getAPIType());
    }

    @Override
    public void onStop() {
        if (mListenersRegistered)
            LOG.warning("Listeners still registered, force-removing flag");
        mListenersRegistered = false;
    }

    @JNI
    protected void setRoute(@NonNull AudioRoute route, boolean automatic) {
        LOG.info("setRoute %s", route);
        mApi.getAPI().setRoute(route, automatic);
    }

    @JNI
    @Override
    public native void onRouteChanged();

    /**
     * Immutable AutoValue pair, so an API and its recorded type always change together.
     */
    @AutoValue
    abstract static class APIHolder {
        public static APIHolder create(AudioRouteManagerApiBase api,
                                       AudioRouteManagerApiFactory.ApiType apiType) {
            return new AutoValue_AudioRouteManager_APIHolder(api, apiType);
        }

        abstract AudioRouteManagerApiBase getAPI();

        abstract AudioRouteManagerApiFactory.ApiType getAPIType();
    }
}
