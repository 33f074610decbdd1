/*
 * Handles audio routes through the speakerphone flag and Bluetooth SCO via BluetoothAPIOwner. The
 * enumerator always offers Receiver and Speaker, and adds BluetoothSCO when a headset is
 * available. getRoute picks the first match in this order: SCO route started, speakerphone on,
 * Headset in the enumerated set, otherwise Receiver. setRoute toggles speakerphone and SCO, then
 * posts a route-change notification. Bluetooth events are forwarded as available-route or
 * route-change notifications. Bluetooth setup follows registerListeners and unregisterListeners,
 * while initialize and deinitialize do nothing.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.annotation.TargetApi;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.data.AudioRoute;

import java.util.HashSet;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AudioRouteManagerApi21Impl extends AudioRouteManagerApiBase
        implements BluetoothSCO.Listener, BluetoothAPI.BluetoothEventReceiver {
    private static final Log LOG = VoiceUnitManager.LOG.scopedFor(AudioRouteManagerApi21Impl.class);
    private final AudioRouteEnumerator mAudioRouteEnumerator;
    private final BluetoothAPIOwner mBluetoothAPIOwner = new BluetoothAPIOwner();
    private final BluetoothWatchDetector mBluetoothWatchDetector;

    public AudioRouteManagerApi21Impl(AudioManager audioManager, ApiListener listener) {
        super(audioManager, listener);
        // The manager argument is unused; a HashSet is built for every enumeration.
        mAudioRouteEnumerator = manager -> {
            HashSet<AudioRoute> routes = new HashSet<>();
            routes.add(getReceiverRoute());
            routes.add(AudioRoute.Speaker);
            // Headset availability is read from BluetoothAPI each time, so the set reflects the
            // moment of the call.
            if (canUseBluetoothSCO()) {
                routes.add(AudioRoute.BluetoothSCO);
            }
            return routes;
        };
        mBluetoothWatchDetector = new BluetoothWatchDetectorBluetoothAPI(mBluetoothAPIOwner);
    }

    private AudioRoute getReceiverRoute() {
        return AudioRoute.Receiver;
    }

    protected boolean canUseBluetoothSCO() {
        return BluetoothAPI.isBluetoothHeadsetAvailable();
    }

    private void setSpeakerphone(boolean on) {
        log().info("Setting speakerphone " + (on ? "ON" : "OFF"));
        getAudioManager().setSpeakerphoneOn(on);
        // Reads the flag back; a mismatch is only logged and the route switch continues.
        if (getAudioManager().isSpeakerphoneOn() != on) {
            log().warning("Speakerphone mode did not change as expected!");
        }
    }

    private void trySetBluetooth(boolean on) {
        // When the owner cannot be initialized with this object as both SCO listener and event
        // receiver, SCO is neither started nor stopped.
        if (!mBluetoothAPIOwner.initialize(this, this)) {
            return;
        }
        if (on) {
            // SCO starts only with an available headset and an uninterrupted route; otherwise just
            // a warning is logged and the route is left as it is.
            if (BluetoothAPI.isBluetoothHeadsetAvailable()
                    && !mBluetoothAPIOwner.getBluetoothAPI().isBluetoothRouteInterrupted()) {
                log().info("Setting bluetooth route ON");
                mBluetoothAPIOwner.getBluetoothAPI().startBluetoothRoute();
            } else {
                log().warning("Trying to set Bluetooth on, but headset was not connected or route interrupted");
            }
        } else {
            log().info("Setting bluetooth route OFF");
            mBluetoothAPIOwner.getBluetoothAPI().stopBluetoothRoute();
        }
    }

    @Override
    protected AudioRouteEnumerator getAudioRouteEnumerator() {
        return mAudioRouteEnumerator;
    }

    @Override
    public BluetoothWatchDetector getBluetoothWatchDetector() {
        return mBluetoothWatchDetector;
    }

    @Override
    protected Log log() {
        return LOG;
    }

    @Override
    public void onBluetoothHeadsetConnected() {
        log().info("onBluetoothHeadsetConnected - triggering onAvailableRoutesChanged.");
        notifyAvailableRoutesChanged();
    }

    @Override
    public void onBluetoothHeadsetDisconnected() {
        log().info("onBluetoothHeadsetDisconnected - triggering onAvailableRoutesChanged.");
        notifyAvailableRoutesChanged();
    }

    @Override
    public void onAudioRouteStarted() {
        log().info("onAudioRouteStarted - triggering onRouteChanged.");
        notifyAudioRouteChanged();
    }

    @Override
    public void onAudioRouteStopped() {
        log().info("onAudioRouteStopped - triggering onRouteChanged.");
        notifyAudioRouteChanged();
    }

    @Override
    public void onBluetoothConnectionChanged() {
        // A connection change is reported as a route change rather than an availability change.
        notifyAudioRouteChanged();
    }

    @Override
    public void deinitialize() {
    }

    @Override
    public void initialize() {
    }

    @Override
    public boolean registerListeners() {
        // Bluetooth listeners setup
        mBluetoothAPIOwner.initialize(this, this);
        // Returns true whatever initialize reports, so AudioRouteManager always records the
        // listeners as registered.
        return true;
    }

    @Override
    public boolean unregisterListeners() {
        // Bluetooth listeners tear down
        mBluetoothAPIOwner.destroy();
        // Likewise reports success unconditionally after destroying the Bluetooth owner.
        return true;
    }

    @Override
    public AudioRoute getRoute() {
        // The API may be null when the owner is not initialized; the SCO check is then skipped.
        BluetoothAPI bluetoothAPI = mBluetoothAPIOwner.getBluetoothAPI();
        if (bluetoothAPI != null && bluetoothAPI.isBluetoothRouteStarted()) {
            return AudioRoute.BluetoothSCO;
        }
        if (getAudioManager().isSpeakerphoneOn()) {
            return AudioRoute.Speaker;
        }
        if (getRouteSetFromEnumerator().stream().anyMatch(it -> it == AudioRoute.Headset)) {
            return AudioRoute.Headset;
        }
        return AudioRoute.Receiver;
    }

    @Override
    public void setRoute(@NonNull AudioRoute audioRoute, boolean automatic) {
        // Compares against the derived route. For example, requesting Speaker while speakerphone
        // is on and SCO is not started returns without any notification.
        if (getRoute() == audioRoute) {
            return;
        }
        switch (audioRoute) {
            case Headset:
            // Headset, Receiver and Unselected share one action: SCO off and speakerphone off,
            // with no finer selection among them.
            case Receiver:
            case Unselected:
                trySetBluetooth(false);
                setSpeakerphone(false);
                // Posted so listeners hear of the change after setRoute returns; it is posted even
                // if the switch did not take effect.
                AndroidUtil.handler.post(this::notifyAudioRouteChanged);
                break;
            case Speaker:
                trySetBluetooth(false);
                setSpeakerphone(true);
                AndroidUtil.handler.post(this::notifyAudioRouteChanged);
                break;
            case BluetoothSCO:
            case BluetoothA2DP:
                // Speakerphone is turned off before SCO starts, so the call audio does not stay on
                // the loudspeaker alongside Bluetooth.
                setSpeakerphone(false);
                trySetBluetooth(true);
                AndroidUtil.handler.post(this::notifyAudioRouteChanged);
                break;
        }
    }
}
