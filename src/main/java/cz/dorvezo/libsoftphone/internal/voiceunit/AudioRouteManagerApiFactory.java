package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.os.Build;

import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.telecom.ConnectionService;

/**
 * Factory for {@link AudioRouteManagerApiBase} objects.
 */
public final class AudioRouteManagerApiFactory {
    private static final Log LOG = VoiceUnitManager.LOG.scopedFor(AudioRouteManagerApiFactory.class);

    /**
     * Creates concrete implementation of a {@link AudioRouteManagerApiBase} for a specific API level
     * and listener.
     *
     * @param type     The API level to create.
     * @param manager  The audio manager to use.
     * @param listener The listener that helps manage audio state.
     * @return The concrete implementation appropriate for the specific API level and listener,
     * or null if it could not be created.
     */
    @SuppressLint("NewApi")
    public static AudioRouteManagerApiBase createApi(
            ApiType type,
            AudioManager manager,
            AudioRouteManagerApiBase.ApiListener listener
    ) {
        // Any Throwable from a constructor, including errors on platforms that lack an API the
        // implementation uses, is logged and becomes null. Callers must handle a null result.
        try {
            switch (type) {
                case API31:
                    return new AudioRouteManagerApi31Impl(manager, listener);
                case API23:
                    return new AudioRouteManagerApi23Impl(manager, listener);
                case API21:
                    return new AudioRouteManagerApi21Impl(manager, listener);
                case CONNECTION_SERVICE:
                    return new AudioRouteManagerApiConnectionServiceImpl(manager, listener);
            }
        } catch (Throwable e) {
            LOG.error("Could not create audio route manager API: %s", e);
        }
        return null;
    }

    /**
     * ConnectionService mode requires the request flag, a live instance and SDK 28 (P) or higher.
     * Otherwise, or when the SDK is too low, the choice falls through to SDK 31 (S) giving API31,
     * and anything lower giving API23. API21 is never returned here.
     */
    public static ApiType getAppropriateApiVersion(boolean useConnectionService) {
        if (useConnectionService && ConnectionService.hasInstance()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return ApiType.CONNECTION_SERVICE;
            } else {
                LOG.error("Could not set audio route manager to connection service driven mode, because API was too low!");
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ApiType.API31;
        } else {
            return ApiType.API23;
        }
    }

    /**
     * The available versions (implementations) of {@link AudioRouteManagerApiBase}
     */
    public enum ApiType {
        API21,
        API23,
        API31,
        CONNECTION_SERVICE
    }
}
