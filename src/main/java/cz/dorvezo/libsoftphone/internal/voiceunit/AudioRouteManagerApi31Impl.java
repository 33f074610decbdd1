/*
 * Routes call audio on Android 12 and later by choosing a communication device through
 * AudioManager. setRoute maps an AudioRoute to a preferred device type plus fallback types.
 * trySetCommunicationDevice then picks a matching available device, preferring a non-watch for
 * Bluetooth SCO, and applies it. The communication-device listener is added in registerListeners
 * after the inherited device callback, and it reports each change through notifyAudioRouteChanged.
 * getRoute reads the current communication device, and both deinitialize and the Unselected route
 * clear it.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.data.AudioRoute;
import cz.dorvezo.libsoftphone.internal.OEMUtil;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Audio routing manager for Android API >= 31
 */
public class AudioRouteManagerApi31Impl extends AudioRouteManagerWithDeviceCallback {
    private static final Log LOG = VoiceUnitManager.LOG.scopedFor(AudioRouteManagerApi31Impl.class);
    /**
     * Runs on the main executor once registered. A null device means the communication device was
     * reset, and both that case and a real change are forwarded as a route change.
     */
    private final AudioManager.OnCommunicationDeviceChangedListener mListener;
    /**
     * Detects watches among SCO candidates and is also handed out through
     * getBluetoothWatchDetector.
     */
    private final BluetoothWatchDetectorAPI31 mBluetoothWatchDetector;

    /**
     * Constructor.
     *
     * @param audioManager Context android audio manager.
     * @param apiListener  Listener for {@link AudioRouteManagerApiBase.ApiListener}.
     */
    public AudioRouteManagerApi31Impl(AudioManager audioManager,
                                      AudioRouteManagerApiBase.ApiListener apiListener) {
        super(audioManager, apiListener);
        mListener = (deviceInfo) -> {
            if (deviceInfo == null) {
                log().info("Communication device setting has been reset.");
            } else {
                log().info("Communication device changed to type %s, name %s",
                        AudioUtil.formatDeviceInfoType(deviceInfo.getType()),
                        AudioUtil.formatAudioDeviceProductName(deviceInfo));
            }

            notifyAudioRouteChanged();
        };
        mBluetoothWatchDetector = new BluetoothWatchDetectorAPI31(audioManager);
    }

    /**
     * Tries to set the communication device to the provided communication device type.
     *
     * @param deviceTypeEnum The type of the audio device.
     * @return Whether the setting operation was successful.
     */
    private boolean trySetCommunicationDevice(int deviceTypeEnum) {
        // Only devices currently offered for communication are candidates, and several can share
        // one type, e.g. two connected Bluetooth headsets that are both TYPE_BLUETOOTH_SCO.
        List<AudioDeviceInfo> deviceInfos = getAudioManager().getAvailableCommunicationDevices()
                .stream()
                .filter(x -> x.getType() == deviceTypeEnum)
                .collect(Collectors.toList());

        // Having no candidate of this type counts as failure, which lets setRoute move on to its
        // backup types.
        if (deviceInfos.isEmpty()) {
            log().info("Could not set audio route type %s, no such route available",
                    AudioUtil.formatDeviceInfoType(deviceTypeEnum));
            return false;
        }

        // If we should set to bluetooth SCO, we should try to prefer a non-watch over a bluetooth watch.
        AudioDeviceInfo chosenDevice;
        // With two SCO candidates, a watch first and a headset second, the headset is chosen. If
        // every candidate is a watch, the first one is used anyway. A single candidate is taken
        // without any watch check.
        if (deviceTypeEnum == AudioDeviceInfo.TYPE_BLUETOOTH_SCO && deviceInfos.size() > 1) {
            chosenDevice = deviceInfos.stream()
                    .filter(x -> !mBluetoothWatchDetector.isBluetoothWatch(x))
                    .findFirst()
                    .orElseGet(() -> deviceInfos.get(0));
        } else {
            chosenDevice = deviceInfos.get(0);
        }

        // A false return from setCommunicationDevice is treated as failure, the same as an absent
        // device.
        if (getAudioManager().setCommunicationDevice(chosenDevice)) {
            if (OEMUtil.probablyNeedsDelayedAudioRouteRegistration()
                    && chosenDevice.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                // WORKAROUND: Some devices may ignore the first request to change the audio route,
                // therefore set it once more after a short delay.
                AndroidUtil.handler.postDelayed(() -> {
                    // Repeats the same request 200 ms later on the shared handler. Its result is
                    // only logged and does not change this method's return value.
                    boolean result = getAudioManager().setCommunicationDevice(chosenDevice);
                    log().info("Setting audio route again to type %s, name %s, result %b",
                            AudioUtil.formatDeviceInfoType(deviceTypeEnum),
                            AudioUtil.formatAudioDeviceProductName(chosenDevice),
                            result);
                }, 200);
            }
            log().info("Setting audio route to type %s, name %s",
                    AudioUtil.formatDeviceInfoType(deviceTypeEnum),
                    AudioUtil.formatAudioDeviceProductName(chosenDevice));
            return true;
        } else {
            log().info("Could not set audio route type %s", AudioUtil.formatDeviceInfoType(deviceTypeEnum));
            return false;
        }
    }

    @Override
    public void deinitialize() {
        super.deinitialize();
        LOG.info("Unselecting audio route");
        // Clearing here releases the selected communication device when the manager is torn down.
        getAudioManager().clearCommunicationDevice();
    }

    @Override
    public BluetoothWatchDetector getBluetoothWatchDetector() {
        return mBluetoothWatchDetector;
    }

    @Override
    public AudioRoute getRoute() {
        // A null device maps to Unselected, and any other device is converted by
        // AudioRoute.fromAudioDeviceInfo.
        AudioDeviceInfo deviceInfo = getAudioManager().getCommunicationDevice();
        if (deviceInfo == null) {
            log().info("No communication device is currently set.");
            return AudioRoute.Unselected;
        } else {
            log().info("Current audio route is: %s, type %s",
                    AudioUtil.formatAudioDeviceProductName(deviceInfo),
                    AudioUtil.formatDeviceInfoType(deviceInfo.getType()));
            return AudioRoute.fromAudioDeviceInfo(deviceInfo);
        }
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    protected Log log() {
        return LOG;
    }

    @Override
    public boolean registerListeners() {
        // The inherited device callback is registered first, and if that fails the
        // communication-device listener is not added.
        if (!super.registerListeners()) return false;

        LOG.info("Registering audio route listener");
        getAudioManager().addOnCommunicationDeviceChangedListener(
                AndroidUtil.getContext().getMainExecutor(), mListener);
        return true;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public void setRoute(@NonNull AudioRoute audioRoute, boolean fromUser) {
        // Unselected clears the selection instead of picking a device, and it skips the equality
        // check below.
        if (audioRoute == AudioRoute.Unselected) {
            LOG.info("Unselecting audio route");
            getAudioManager().clearCommunicationDevice();
            return;
        }

        // Requesting the route already in use does nothing, so no device is re-selected.
        if (getRoute() == audioRoute) {
            return;
        }

        final int initialDeviceType;
        final List<Integer> backupDevices;
        // Each route has one preferred device type and an ordered fallback list, e.g. Speaker
        // tries TYPE_BUILTIN_SPEAKER and then TYPE_BUILTIN_SPEAKER_SAFE. Any route not listed
        // falls back to the earpiece.
        switch (audioRoute) {
            case Receiver:
                initialDeviceType = AudioDeviceInfo.TYPE_BUILTIN_EARPIECE;
                backupDevices = Collections.emptyList();
                break;
            case Speaker:
                initialDeviceType = AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
                backupDevices = List.of(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE);
                break;
            case Headset:
                initialDeviceType = AudioDeviceInfo.TYPE_WIRED_HEADSET;
                backupDevices = List.of(AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                        AudioDeviceInfo.TYPE_USB_HEADSET);
                break;
            case BluetoothA2DP:
                initialDeviceType = AudioDeviceInfo.TYPE_BLUETOOTH_A2DP;
                backupDevices = Collections.emptyList();
                break;
            case BluetoothSCO:
                initialDeviceType = AudioDeviceInfo.TYPE_BLUETOOTH_SCO;
                backupDevices = Collections.emptyList();
                break;
            default:
                initialDeviceType = AudioDeviceInfo.TYPE_BUILTIN_EARPIECE;
                backupDevices = Collections.emptyList();
                break;
        }

        log().info("Trying to set audio route %s, selected type %s.", audioRoute.name(),
                AudioUtil.formatDeviceInfoType(initialDeviceType));
        // Fallbacks are tried in list order and the first success returns. For example, Headset
        // with no wired headset present tries wired headphones, then a USB headset.
        if (!trySetCommunicationDevice(initialDeviceType)) {
            for (int type : backupDevices) {
                log().info("...Trying to connect to backup device type %s",
                        AudioUtil.formatDeviceInfoType(type));
                if (trySetCommunicationDevice(type)) return;
            }
            log().info("Setting audio route %s failed, resetting routing configuration",
                    audioRoute.name());
            // When no type could be set, the communication device is cleared rather than left on
            // whatever was selected before.
            getAudioManager().clearCommunicationDevice();
        }
    }

    @Override
    public boolean unregisterListeners() {
        // Mirrors registerListeners: the inherited device callback is dropped first, then the
        // communication-device listener.
        if (!super.unregisterListeners()) return false;

        LOG.info("Unregistering audio route listener");
        getAudioManager().removeOnCommunicationDeviceChangedListener(mListener);
        return true;
    }
}
