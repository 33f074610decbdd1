/*
 * Coordinates location tracking for a set of subscribers. start() checks permission and device
 * settings, then asynchronously launches a LocationService through PrivilegedManager and registers
 * itself as its listener. Every update from the service lands in the shared LiveData mUpdates,
 * which each LocationSubscription observes and throttles for its own subscriber. The interval and
 * use-case set sent to the service are recomputed whenever subscribers change, while mStatus moves
 * between Stopped, Starting, Started and Error.
 */
package cz.dorvezo.libsoftphone.internal.location;

import android.Manifest;
import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.JNI;
import cz.dorvezo.ali.Log;
import cz.dorvezo.ali.Util;
import cz.dorvezo.libsoftphone.internal.process.PrivilegedManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class LocationManager implements LocationService.LocationServiceListener {
    private static final Log LOG = new Log(LocationManager.class);
    private LocationService mLocationService;
    /**
     * Started is set only when real coordinates arrive, not when the service launches.
     */
    private LocationStatus mStatus = LocationStatus.Stopped;

    private final MutableLiveData<LocationUpdate> mUpdates = new MutableLiveData<>();
    private final Map<LocationSubscriber, LocationSubscription> mSubscriptions = new HashMap<>();

    /**
     * Pushes a combined interval and use-case set to the running service; with no service or no
     * subscribers it does nothing, so the service keeps its previous settings when the last
     * subscriber leaves.
     */
    private void refreshClientUpdateInterval() {
        if (mLocationService == null) {
            return;
        }
        if (mSubscriptions.isEmpty()) {
            return;
        }

        int[] requestedTimeIntervals = mSubscriptions.keySet().stream()
               .map(LocationSubscriber::getUpdateIntervalSeconds)
               .mapToInt(Integer::intValue)
               .toArray();
        Set<LocationUseCase> useCases = mSubscriptions.keySet().stream()
                .map(LocationSubscriber::getUseCase)
                .collect(Collectors.toSet());
        // Util.gcd combines the per-subscriber seconds and the result is scaled to ms; for example
        // a result of 2 gives 2000 ms, which the 250 ms floor leaves unchanged, while a
        // non-positive result falls back to the 1000 ms default.
        int intervalMs = Util.gcd(requestedTimeIntervals) * 1000;
        if (intervalMs > 0) {
            intervalMs = Math.max(intervalMs, LocationService.MIN_UPDATE_INTERVAL_MS);
        } else {
            intervalMs = LocationService.DEFAULT_UPDATE_INTERVAL_MS;
        }
        mLocationService.setClientUpdateIntervalMs(intervalMs);
        mLocationService.setUseCases(useCases);
    }

    @JNI
    public LocationManager() { }

    @JNI
    @Nullable
    public LocationData getLastLocation() {
        LocationUpdate locationUpdate = mUpdates.getValue();
        return locationUpdate instanceof LocationData ? (LocationData) locationUpdate : null;
    }

    @JNI
    @NonNull
    public LocationStatus getStatus() {
        return mStatus;
    }

    @Override
    public void onLocationUpdate(LocationUpdate location) {
        if (location instanceof LocationData) {
            mStatus = LocationStatus.Started;
        } else if (location instanceof LocationUpdate.Unknown) {
            mStatus = LocationStatus.Error;
        }

        mUpdates.setValue(location);
    }

    @JNI
    @SuppressLint("MissingPermission")
    public void start() {
        if (mStatus == LocationStatus.Starting || mStatus == LocationStatus.Started) {
            return;
        }

        if (!AndroidUtil.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            LOG.error("Could not start LocationManager, because the appropriate permissions were not set!");
            mStatus = LocationStatus.Stopped;
            return;
        }

        if (!AndroidUtil.isLocationEnabled()) {
            LOG.error("Could not start LocationManager, because the location is disabled in device settings.");
            mStatus = LocationStatus.Stopped;
            return;
        }

        // A service that exists while status is Error (after an Unknown update) makes start return
        // here without relaunching; the status stays Error until a real fix arrives.
        if (mLocationService != null) {
            return;
        }

        mStatus = LocationStatus.Starting;

        // Republishing the last fix turns a stale Unknown into null, so subscribers do not replay
        // the earlier failure.
        mUpdates.setValue(getLastLocation());

        AndroidUtil.handler.post(() -> {
            // Re-checked because stop() or another launch may run between posting and execution;
            // stop() sets Stopped, which abandons this launch.
            if (mStatus != LocationStatus.Starting || mLocationService != null) {
                return;
            }
            PrivilegedManager.TaskResult<LocationService> result = PrivilegedManager.getInstance().start(LocationService::new);
            if (result.isSuccess()) {
                mLocationService = result.get();
                LocationManager.this.refreshClientUpdateInterval();
                mLocationService.setServiceListener(LocationManager.this);
            } else {
                LOG.error("Could not start LocationService due to : " + Objects.requireNonNull(result.getError()).getMessage());

                mStatus  = LocationStatus.Error;
                // On failure subscribers still get a value: the last good fix if any, otherwise
                // Unknown, which they receive as null.
                mUpdates.setValue(getLastLocation() != null ? getLastLocation() : new LocationUpdate.Unknown());
            }

        });
    }

    @JNI
    public void stop() {
        if (null != mLocationService) {
            // The reference is dropped even when stopping fails, so a later start() launches a
            // fresh service.
            PrivilegedManager.TaskResult result = PrivilegedManager.getInstance().stop(mLocationService);
            if (!result.isSuccess()) {
                LOG.error("Could not stop LocationService due to : " + Objects.requireNonNull(result.getError()).getMessage());
            }
            mLocationService = null;
        }
        mStatus = LocationStatus.Stopped;
    }

    @JNI
    public void subscribeForLocationUpdates(@NonNull LocationSubscriber subscriber) {
        // Subscribers are keyed by equals/hashCode, so subscribing an equal subscriber again is
        // ignored.
        if (mSubscriptions.containsKey(subscriber)) {
            return;
        }

        LocationSubscription subscription = new LocationSubscription(mUpdates, subscriber);
        subscription.activate();
        mSubscriptions.put(subscriber, subscription);
        refreshClientUpdateInterval();
    }

    @JNI
    public void unSubscribeFromLocationUpdates(@NonNull LocationSubscriber subscriber) {
        LocationSubscription subscription = mSubscriptions.remove(subscriber);
        if (subscription != null) {
            subscription.close();
            refreshClientUpdateInterval();
        }
    }
}
