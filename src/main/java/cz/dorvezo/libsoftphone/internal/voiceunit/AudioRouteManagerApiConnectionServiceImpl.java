/*
 * Routes call audio through the app's telecom ConnectionService instead of AudioManager: getRoute
 * and setRoute delegate to the ConnectionService instance, and route changes arrive as
 * CallAudioState callbacks. registerListeners adds the inherited device callback, subscribes to
 * the ConnectionService and replays its current audio state shortly afterwards.
 * onCallAudioStateChanged compares each state with the previous one to decide which notifications
 * to send. Bluetooth watch detection wraps the detector of the AudioManager-based implementation
 * the factory would otherwise pick.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;
import android.telecom.CallAudioState;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.Instance;
import cz.dorvezo.libsoftphone.data.AudioRoute;
import cz.dorvezo.libsoftphone.telecom.ConnectionService;

/**
 * Audio routing manager for a ConnectionService-driven connection
 */
public class AudioRouteManagerApiConnectionServiceImpl extends AudioRouteManagerWithDeviceCallback
        implements ConnectionService.AudioStateCallback {
    private static final Log LOG = VoiceUnitManager.LOG.scopedFor(
            AudioRouteManagerApiConnectionServiceImpl.class);
    /**
     * Wraps a fallback detector, which is null when no other implementation could be created.
     */
    private final BluetoothWatchDetector mBluetoothWatchDetector;

    /**
     * Constructor.
     *
     * @param audioManager Context android audio manager.
     * @param apiListener  Listener for {@link ApiListener}.
     */
    public AudioRouteManagerApiConnectionServiceImpl(AudioManager audioManager,
                                                     ApiListener apiListener) {
        super(audioManager, apiListener);

        // We still need a bluetooth watch detector for our own bookkeeping of bluetooth watches.
        final BluetoothWatchDetector fallbackBluetoothWatchDetector =
                getFallbackBluetoothWatchDetector(audioManager, apiListener);

        mBluetoothWatchDetector =
                new BluetoothWatchDetectorConnectionService(fallbackBluetoothWatchDetector);
    }

    @Nullable
    private BluetoothWatchDetector getFallbackBluetoothWatchDetector(
            @NonNull AudioManager audioManager,
            @NonNull ApiListener apiListener) {
        // Passing false makes the factory return API31 or API23 depending on the SDK, so
        // CONNECTION_SERVICE is not expected here.
        final AudioRouteManagerApiFactory.ApiType concreteApiType =
                AudioRouteManagerApiFactory.getAppropriateApiVersion(false);
        if (concreteApiType == AudioRouteManagerApiFactory.ApiType.CONNECTION_SERVICE) {
            // This can never really happen...
            return null;
        }

        // A whole manager is created only to borrow its watch detector, and its listeners are not
        // registered here. createApi yields null if construction throws.
        AudioRouteManagerApiBase concreteApi =
                AudioRouteManagerApiFactory.createApi(concreteApiType, audioManager, apiListener);
        if (concreteApi != null) {
            return concreteApi.getBluetoothWatchDetector();
        }
        return null;
    }

    /**
     * Last state seen by onCallAudioStateChanged. It stays null until the first callback, which is
     * how that first callback is recognized.
     */
    private CallAudioState mCallAudioState = null;

    @Override
    public BluetoothWatchDetector getBluetoothWatchDetector() {
        return mBluetoothWatchDetector;
    }

    @Override
    public AudioRoute getRoute() {
        // Without a ConnectionService instance the route cannot be queried, so Receiver is
        // returned as a default.
        if (!ConnectionService.hasInstance()) {
            log().warning("Could not check real audio route, ConnectionService not available");
            return AudioRoute.Receiver;
        } else {
            return ConnectionService.getInstance().getCurrentAudioRoute();
        }
    }

    @Override
    protected Log log() {
        return LOG;
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState callAudioState) {
        // The first state triggers both notifications because there is nothing to compare it
        // against.
        if (mCallAudioState == null) {
            // First callback received.
            notifyAvailableRoutesChanged();
            notifyAudioRouteChanged();
        } else {
            // Later states notify only what differs. For example, a switch from earpiece to
            // speaker with an unchanged supported mask sends only a route change.
            if (callAudioState.getRoute() != mCallAudioState.getRoute()) {
                notifyAudioRouteChanged();
            }
            if (callAudioState.getSupportedRouteMask() != mCallAudioState.getSupportedRouteMask()) {
                notifyAvailableRoutesChanged();
            }
        }

        // Stored after the comparison so the next callback is compared against this one.
        mCallAudioState = callAudioState;
    }

    @Override
    public boolean registerListeners() {
        // The inherited device callback goes first, and a failure there stops registration.
        if (!super.registerListeners()) return false;

        final ConnectionService connectionService = ConnectionService.getInstance();
        if (connectionService == null) {
            log().error("ConnectionService is null, cannot register audio state callback!");
            return false;
        }

        connectionService.registerAudioStateCallback(this);
        // After 50 ms the current CallAudioState, if any, is fed through onCallAudioStateChanged,
        // so a state that already existed at registration still gets reported. The instance is
        // checked again because it may be gone by then.
        AndroidUtil.handler.postDelayed(() -> {
            if (!ConnectionService.hasInstance()) return;
            if (ConnectionService.getInstance().getCallAudioState() != null) {
                onCallAudioStateChanged(ConnectionService.getInstance().getCallAudioState());
            }
        }, 50);
        return true;
    }

    @Override
    public void setRoute(@NonNull AudioRoute audioRoute, boolean fromUser) {
        final ConnectionService connectionService = ConnectionService.getInstance();
        if (connectionService == null) {
            log().info("Could not set audio route, ConnectionService not available");
            return;
        }

        // Only automatic selections are filtered, and only when strict priority lists are off and
        // call integration mode is "managed".
        if (!fromUser &&
                !Instance.preferences.strictAudioRoutePriorityLists.get() &&
                "managed".equals(Instance.preferences.callIntegrationMode.get())) {
            // When there's more than one Bluetooth device present, let Telecom handle it.
            final CallAudioState state = ConnectionService.getInstance().getCallAudioState();
            // Bluetooth must be in the supported route mask with at least two Bluetooth devices
            // listed. For example, two connected headsets cause this automatic request to be
            // dropped and leave routing to Telecom.
            if (state != null &&
                    (state.getSupportedRouteMask() & CallAudioState.ROUTE_BLUETOOTH) ==
                            CallAudioState.ROUTE_BLUETOOTH &&
                    state.getSupportedBluetoothDevices().size() > 1) {
                log().warning("Will not set auto-selected route, relying on Telecom subsystem.");
                return;
            }
        }

        log().info("Setting audio route %s", audioRoute.name());

        connectionService.setRoute(audioRoute);
    }

    @Override
    public boolean unregisterListeners() {
        if (!super.unregisterListeners()) return false;
        // With no ConnectionService left there is nothing to unsubscribe from, so this still
        // counts as success.
        if (!ConnectionService.hasInstance()) return true;
        ConnectionService.getInstance().unregisterAudioStateCallback(this);
        return true;
    }
}
