package cz.dorvezo.libsoftphone.internal.service.device;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.dorvezo.ali.Log;
import cz.dorvezo.commons.collections.LazyMap;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * Decides per device type from a hardcoded override matched on hardware descriptors, then from
 * screen metrics. Each type is detected at most once per instance.
 */
public class HardwareDeviceDetectorImpl implements HardwareDeviceDetector {
    private static final Log LOG = new Log(HardwareDeviceDetectorImpl.class);
    private final Map<DeviceType, DetectionResult> mMemoizedDetectionResults;
    @Nullable
    private final DeviceType mHardcodedDeviceOverride;
    @NonNull
    private final DeviceMetricsProvider mDeviceMetricsProvider;

    public HardwareDeviceDetectorImpl(
            @NonNull KnownDeviceTypeProvider knownDeviceTypeProvider,
            @NonNull DeviceMetricsProvider deviceMetricsProvider,
            @NonNull HardwareDeviceDescriptor currentHardwareDeviceDescriptor
    ) {
        // Detection runs lazily on the first detectDevice call for a type, after construction has
        // finished. That is why mDeviceMetricsProvider can be assigned after this line.
        mMemoizedDetectionResults = LazyMap.empty(this::detectDeviceInternal);
        // The override is fixed for the lifetime of this instance. Known device types changing
        // later are not picked up.
        mHardcodedDeviceOverride = getHardcodedDeviceOverride(knownDeviceTypeProvider, currentHardwareDeviceDescriptor);
        mDeviceMetricsProvider = deviceMetricsProvider;
    }

    @NonNull
    private DetectionResult detectDeviceInternal(@NonNull DeviceType deviceType) {
        DetectionResult deviceTypeDetectionResult;

        LOG.info("Running detection for device type: " + deviceType + " ...");
        switch (deviceType) {
            case Phone:
                deviceTypeDetectionResult = detectPhone();
                break;
            case Tablet:
                deviceTypeDetectionResult = detectTablet();
                break;
            default:
                // Any type other than Phone or Tablet is never detected.
                deviceTypeDetectionResult = DetectionResult.NotDetected;
                break;
        }

        LOG.info("Detection result for device type: " + deviceType + " is: " + deviceTypeDetectionResult);
        return deviceTypeDetectionResult;
    }

    /**
     * Phone is decided by elimination over all other types. For example, a large screen layout
     * makes tablet PossiblyDetected, which makes phone PossiblyDetected.
     */
    private DetectionResult detectPhone() {
        // If there is hardcoded override for this device, we resolve phone as detected and ignore what other checks has to say.
        if (mHardcodedDeviceOverride == DeviceType.Phone) {
            return DetectionResult.Detected;
        }

        // If we have some hardcoded device type that is not phone, we explicitly resolve phone as not detected.
        if (mHardcodedDeviceOverride != null) {
            return DetectionResult.NotDetected;
        }

        // If there is no hardcoded override, the other device type detectors are consulted to return final result.
        Set<DetectionResult> others = Arrays
                .stream(DeviceType.values())
                .filter(deviceType -> deviceType != DeviceType.Phone)
                .map(this::detectDevice)
                .collect(Collectors.toSet());

        // Other types are queried through detectDevice, so their results are memoized too.
        // detectTablet never asks about phone, so this does not recurse.
        if (others.contains(DetectionResult.Detected)) {
            return DetectionResult.NotDetected;
        }

        if (others.contains(DetectionResult.PossiblyDetected)) {
            // Another device type is only possibly detected, so phone remains possible as well.
            return DetectionResult.PossiblyDetected;
        }

        // If everything else fails, assume it is a phone.
        return DetectionResult.Detected;
    }

    /**
     * Without an override, tablet can be at most PossiblyDetected, never Detected.
     */
    private DetectionResult detectTablet() {
        // If there is hardcoded override for this device, we resolve tablet as detected and ignore what other checks has.
        if (mHardcodedDeviceOverride == DeviceType.Tablet) {
            return DetectionResult.Detected;
        }

        // If we have some hardcoded device type that is not tablet, we explicitly resolve tablet as not detected.
        if (mHardcodedDeviceOverride != null) {
            return DetectionResult.NotDetected;
        }

        // If the system reports a large screen layout, tablet is possibly detected.
        if (mDeviceMetricsProvider.isScreenLayoutLarge()) {
            return DetectionResult.PossiblyDetected;
        }

        return DetectionResult.NotDetected;
    }

    @Nullable
    private DeviceType getHardcodedDeviceOverride(@NonNull KnownDeviceTypeProvider knownDeviceTypeProvider, @NonNull HardwareDeviceDescriptor currentHardwareDeviceDescriptor) {
        // The TreeSet compares only the matching-field count. A second match with an equal count
        // is dropped, so the one kept depends on map iteration order. Iteration is descending, so
        // the first element has the largest count.
        Set<Pair<Integer, DeviceType>> overrides;

        // If we have multiple hardcoded override matches, we need way how to decide which one
        // to match. It will be sorted by priority defined by number of fields used to match
        // this device with hardcoded override device entry.
        overrides = new TreeSet<>(Comparator.comparing((Pair<Integer, DeviceType> p) -> p.first).reversed());

        for (Map.Entry<HardwareDeviceDescriptor, DeviceType> knownDeviceType : knownDeviceTypeProvider.getKnownDeviceTypes().entrySet()) {
            HardwareDeviceDescriptor knownHardwareDeviceDescriptor = knownDeviceType.getKey();
            // A known entry matches only if its descriptor is a superset of this device's
            // descriptor.
            if (knownHardwareDeviceDescriptor.isSupersetOf(currentHardwareDeviceDescriptor)) {
                DeviceType type = knownDeviceType.getValue();

                overrides.add(
                        Pair.create(knownHardwareDeviceDescriptor.getNumberOfMatchingFields(currentHardwareDeviceDescriptor), type)
                );
            }
        }

        // With no match, detection falls through to the regular checks.
        if (overrides.isEmpty()) {
            return null;
        }

        return overrides
                .iterator()
                .next()
                .second;
    }

    /**
     * Returns the memoized detection result for given device type.
     *
     * @param deviceType Device type to be detected
     * @return result of detection
     */
    @Override
    public DetectionResult detectDevice(@NonNull DeviceType deviceType) {
        return mMemoizedDetectionResults.get(deviceType);
    }
}
