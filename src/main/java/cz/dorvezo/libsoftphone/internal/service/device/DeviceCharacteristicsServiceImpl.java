/*
 * Decides whether the app treats the device as a phone or a tablet, letting a stored user choice
 * win over hardware detection, and sends a tracking event when hardware detection is unsure. The
 * storage and detector are only created in onServiceStarted, from injected factories when set and
 * defaults otherwise, so the factory setters must run before start and every other public method
 * needs start to have happened first. The storage is an Eventual, so override writes and
 * resolution go through onValue and map and act on the storage only when it is available.
 */
package cz.dorvezo.libsoftphone.internal.service.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.dorvezo.ali.Log;
import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.commons.ref.Eventual;
import cz.dorvezo.libsoftphone.support.SDKServices;
import cz.dorvezo.libsoftphone.tracking.TrackingService;
import cz.dorvezo.libsoftphone.tracking.TrackingType;

import java.util.function.Supplier;

public class DeviceCharacteristicsServiceImpl extends ServiceImpl<SDKServices.Service> implements DeviceCharacteristicsService {
    private static final Log LOG = new Log(DeviceCharacteristicsServiceImpl.class);
    @Nullable
    private Supplier<Eventual<UserDeviceTypeSelectionStorage>> mDeviceCharacteristicsStorageFactory;
    @Nullable
    private Eventual<UserDeviceTypeSelectionStorage> mDeviceCharacteristicsStorage;
    @Nullable
    private Supplier<HardwareDeviceDetector> mHardwareDeviceDetectorFactory;
    @Nullable
    private HardwareDeviceDetector mHardwareDeviceDetector;

    @NonNull
    private Eventual<UserDeviceTypeSelectionStorage> createDeviceCharacteristicsStorageProvider() {
        // The injected factory takes precedence; with none set, the default storage is built with
        // this service passed in.
        if (mDeviceCharacteristicsStorageFactory != null) {
            return mDeviceCharacteristicsStorageFactory.get();
        }
        return UserDeviceTypeSelectionStorage.create(this);
    }

    /**
     * When user explicitly sets device type, this method clears it to original behaviour (auto detection).
     */
    @Override
    public void clearUserOverride() {
        // Writing Unselected makes resolveDeviceType skip both user branches and fall back to
        // hardware detection; like every storage write here it goes through onValue on the
        // Eventual.
        mDeviceCharacteristicsStorage
                .onValue(s -> {
                    s.setUserSetDeviceType(UserDeviceTypeSelectionStorage.StoredDeviceType.Unselected);
                });
    }

    @NonNull
    private HardwareDeviceDetector createHardwareDeviceDetector() {
        if (mHardwareDeviceDetectorFactory != null) {
            return mHardwareDeviceDetectorFactory.get();
        }
        return HardwareDeviceDetector.create(this);
    }

    @Override
    public void onServiceStarted() {
        // Both fields stay null until this runs, so resolveDeviceType, reportDeviceTypeToTracking
        // and the override methods need this to have run first.
        mDeviceCharacteristicsStorage = createDeviceCharacteristicsStorageProvider();
        mHardwareDeviceDetector = createHardwareDeviceDetector();
    }

    @Override
    public void reportDeviceTypeToTracking() {
        TrackingService.Data data;
        HardwareDeviceDetector.DetectionResult phoneDetectionResult;
        HardwareDeviceDetector.DetectionResult tabletDetectionResult;

        phoneDetectionResult = mHardwareDeviceDetector.detectDevice(HardwareDeviceDetector.DeviceType.Phone);
        tabletDetectionResult = mHardwareDeviceDetector.detectDevice(HardwareDeviceDetector.DeviceType.Tablet);

        // Only uncertain detections are reported.
        if (phoneDetectionResult.areWeCertain() || tabletDetectionResult.areWeCertain()) {
            return;
        }

        // The event carries the descriptor of this device from
        // HardwareDeviceDescriptor.forThisDevice, then both raw detection results and the resolved
        // type.
        data = new TrackingService.Data(TrackingType.Event, "device_type");

        HardwareDeviceDescriptor.forThisDevice().toMap().forEach(data::addDetail);

        data.addDetail("detection_phone_result", phoneDetectionResult.name());
        data.addDetail("detection_tablet_result", tabletDetectionResult.name());
        Eventual<ResolvedDeviceType> resolvedDeviceType = resolveDeviceType();
        // If the storage Eventual has no value yet, resolution has nothing to map, so the detail
        // is recorded as unknown instead of a type.
        if (resolvedDeviceType.hasValue()) {
            data.addDetail("resolved_device_type", resolvedDeviceType.get().name());
        } else {
            data.addDetail("resolved_device_type", "unknown");
        }

        // TrackingService is looked up from SDKServices at call time, as acquireDependencies
        // resolves nothing.
        SDKServices.get(TrackingService.class).submitData(data);
    }

    @Override
    public void acquireDependencies(@NonNull ServiceResolver<SDKServices.Service> serviceResolver) {
    }

    /**
     * Resolves device type, preferring the user override over hardware detection.
     *
     * @return resolved device type
     */
    @Override
    @NonNull
    public Eventual<ResolvedDeviceType> resolveDeviceType() {
        // Precedence: user Tablet, user Phone, detected Phone, detected Tablet, possibly phone
        // alone, possibly tablet, then Phone as fallback. For example, phone PossiblyDetected and
        // tablet PossiblyDetected (a large screen) resolves to ProbablyTablet.
        return mDeviceCharacteristicsStorage.map(s -> {
            // The stored choice is read first, so hardware detection only runs when the user has
            // not picked Phone or Tablet.
            UserDeviceTypeSelectionStorage.StoredDeviceType userSetDeviceType = s.getUserSetDeviceType();

            if (userSetDeviceType == UserDeviceTypeSelectionStorage.StoredDeviceType.Tablet) {
                LOG.info("User set device type to tablet");
                return ResolvedDeviceType.Tablet;
            }

            if (userSetDeviceType == UserDeviceTypeSelectionStorage.StoredDeviceType.Phone) {
                LOG.info("User set device type to phone");
                return ResolvedDeviceType.Phone;
            }

            // Both detections run before any decision, even when the phone result alone settles
            // it.
            HardwareDeviceDetector.DetectionResult tabletDetectionResult = mHardwareDeviceDetector.detectDevice(HardwareDeviceDetector.DeviceType.Tablet);
            HardwareDeviceDetector.DetectionResult phoneDetectionResult = mHardwareDeviceDetector.detectDevice(HardwareDeviceDetector.DeviceType.Phone);

            // Phone is the default option; if phone is detected,
            // it does not matter what tablet detection reports.
            if (phoneDetectionResult  == HardwareDeviceDetector.DetectionResult.Detected) {
                LOG.info("Detected phone");
                return ResolvedDeviceType.Phone;
            }

            if (tabletDetectionResult == HardwareDeviceDetector.DetectionResult.Detected) {
                LOG.info("Detected tablet");
                return ResolvedDeviceType.Tablet;
            }

            // Example: phone PossiblyDetected with tablet NotDetected gives ProbablyPhone; if
            // tablet were also PossiblyDetected this branch is skipped and the next one applies.
            if (phoneDetectionResult  == HardwareDeviceDetector.DetectionResult.PossiblyDetected && tabletDetectionResult != HardwareDeviceDetector.DetectionResult.PossiblyDetected) {
                LOG.info("Probably phone");
                return ResolvedDeviceType.ProbablyPhone;
            }

            if (tabletDetectionResult == HardwareDeviceDetector.DetectionResult.PossiblyDetected) {
                LOG.info("Probably tablet");
                return ResolvedDeviceType.ProbablyTablet;
            }

            // Reached when neither type is Detected or PossiblyDetected, for example both
            // NotDetected.
            LOG.warning("Unable to detect device type, defaulting to phone");
            return ResolvedDeviceType.Phone;
        });
    }

    /**
     * Forces a non-default storage factory.
     *
     * @param factory Factory returning an instance of {@link UserDeviceTypeSelectionStorage}
     */
    public void setDeviceCharacteristicsStorageFactory(@Nullable Supplier<Eventual<UserDeviceTypeSelectionStorage>> factory) {
        // The factory is read only in onServiceStarted, so it takes effect at the next start; null
        // restores the default storage.
        mDeviceCharacteristicsStorageFactory = factory;
    }

    /**
     * Forces a non-default hardware device detector factory.
     *
     * @param factory Factory returning an instance of {@link HardwareDeviceDetector}
     */
    public void setHardwareDeviceDetectorFactory(@Nullable Supplier<HardwareDeviceDetector> factory) {
        // Same rule as the storage factory: read only at start, and null falls back to
        // HardwareDeviceDetector.create.
        mHardwareDeviceDetectorFactory = factory;
    }

    /**
     * Sets user override of device type.
     *
     * @param deviceType to be set
     */
    @Override
    public void setUserOverride(@NonNull UserSetDeviceType deviceType) {
        mDeviceCharacteristicsStorage
                .onValue(s -> {
                    // Any value other than Phone is stored as Tablet.
                    if (deviceType == UserSetDeviceType.Phone) {
                        s.setUserSetDeviceType(UserDeviceTypeSelectionStorage.StoredDeviceType.Phone);
                    } else {
                        s.setUserSetDeviceType(UserDeviceTypeSelectionStorage.StoredDeviceType.Tablet);
                    }
                });
    }
}
