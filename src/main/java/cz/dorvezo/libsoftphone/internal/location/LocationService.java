/*
 * Runs the fused location client inside a privileged context: onStart requests periodic updates
 * with priority value 100 on a dedicated HandlerThread and arms a 15 s timeout, and onStop removes
 * them and quits the thread. Fixes are converted to LocationData, or Unknown when the result has
 * no location, and posted to AndroidUtil.handler for the single listener; if the timeout elapses
 * first, the listener receives Unknown. Interval and use cases can change while running, and
 * use-case changes are forwarded to the LocationStateManager obtained in onCreate.
 */
package cz.dorvezo.libsoftphone.internal.location;


import android.annotation.SuppressLint;
import android.location.Location;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.internal.process.Privilege;
import cz.dorvezo.libsoftphone.internal.process.PrivilegedContext;
import cz.dorvezo.libsoftphone.support.SDKServices;

import java.util.EnumSet;
import java.util.Set;

/**
 * A privileged service that tracks the device location and reports updates to its listener.
 */
public class LocationService extends PrivilegedContext {

    public static final int DEFAULT_UPDATE_INTERVAL_MS = 1000;
    public static final int MIN_UPDATE_INTERVAL_MS = 250;
    public static final int LOCATION_TIMEOUT_MS = 15000;
    private static final Log LOG = new Log(LocationService.class);

    private FusedLocationProviderClient mClient;
    private HandlerThread mServiceThread;
    private Set<LocationUseCase> mUseCases;
    private LocationStateManager mLocationStateManager;

    private int mClientUpdateIntervalMs;
    private LocationServiceListener mServiceListener;

    private final Runnable mLocationTimeoutCb;
    private final LocationCallback mLocationCallback;

    @FunctionalInterface
    public interface LocationServiceListener {
        void onLocationUpdate(LocationUpdate location);
    }

    public LocationService() {
        super(EnumSet.of(Privilege.Location));

        // The timeout re-posts itself, so while no fix arrives the listener receives Unknown every
        // 15 s.
        mLocationTimeoutCb = () -> {
            LOG.warning("Location update timeout ran out.");

            if (mServiceListener != null) {
                mServiceListener.onLocationUpdate(new LocationUpdate.Unknown());
            }

            postLocationTimeoutCallback();
        };

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult result) {
                // Results are dropped, and the timeout stays armed, while no listener is set.
                if (mServiceListener != null) {
                    AndroidUtil.handler.removeCallbacks(mLocationTimeoutCb);

                    Location location = result.getLastLocation();

                    // This callback runs on the service thread's looper; conversion and the
                    // listener call are moved onto AndroidUtil.handler.
                    AndroidUtil.handler.post(() -> {
                        LocationUpdate locationUpdate = location != null ?
                                new LocationData(location.getLatitude(), location.getLongitude(), location.getAccuracy()) : new LocationUpdate.Unknown();

                        mServiceListener.onLocationUpdate(locationUpdate);
                    });
                }
            }
        };
        mClientUpdateIntervalMs = DEFAULT_UPDATE_INTERVAL_MS;
    }

    public void setServiceListener(@NonNull LocationServiceListener listener) {
        mServiceListener = listener;
    }

    public void setClientUpdateIntervalMs(int updateIntervalMs) {
        // Unchanged intervals skip re-requesting; before onStart the request is ignored by
        // updateLocationRequest, but the stored value is then used by startLocationTracking.
        if (mClientUpdateIntervalMs == updateIntervalMs) {
            return;
        }
        mClientUpdateIntervalMs = updateIntervalMs;
        LocationRequest request = new LocationRequest.Builder(100, updateIntervalMs).build();
        updateLocationRequest(request);
    }

    public void setUseCases(Set<LocationUseCase> useCases) {
        if (useCases == null) {
            return;
        }
        // Identity comparison: LocationManager collects a new set on every refresh, so each
        // non-null call notifies the state manager.
        if (useCases != mUseCases) {
            mUseCases = useCases;
            if (mLocationStateManager != null) {
                mLocationStateManager.onStateChanged(mUseCases);
            }
        }
    }

    @Override
    public void onCreate() {
        mClient = LocationServices.getFusedLocationProviderClient(this);
        // May be null; every use below checks for it.
        mLocationStateManager = SDKServices.get(LocationStateManager.class);
    }

    @Override
    public void onDestroy() {
        mClient = null;
    }

    @Override
    public void onStart() {
        // Reports the use cases known at start, which setUseCases may already have filled.
        if (mLocationStateManager != null) {
            mLocationStateManager.onStateChanged(mUseCases);
        }
        startLocationTracking();
    }

    @Override
    public void onStop() {
        if (mLocationStateManager != null) {
            mLocationStateManager.onLocationStateFinished();
        }
        stopLocationTracking();
    }

    private void postLocationTimeoutCallback() {
        AndroidUtil.handler.removeCallbacks(mLocationTimeoutCb);
        AndroidUtil.handler.postDelayed(mLocationTimeoutCb, LOCATION_TIMEOUT_MS);
    }

    private void startLocationTracking() {
        // Named after the log tag; its looper delivers fused-client callbacks, and
        // updateLocationRequest requires it to be alive.
        mServiceThread = new HandlerThread(LOG.tag);
        mServiceThread.start();

        LocationRequest request = new LocationRequest.Builder(100, mClientUpdateIntervalMs).build();
        updateLocationRequest(request);

        // Also ask for a one-off current location fix.
        if (mClient != null) {
            mClient.getCurrentLocation(100, null);
        }

        postLocationTimeoutCallback();
    }

    @SuppressLint("MissingPermission")
    private void updateLocationRequest(LocationRequest request) {
        if (mClient == null) {
            return;
        }

        // Requests made before start or after stop are dropped here, not queued.
        if (mServiceThread == null || !mServiceThread.isAlive()) {
            return;
        }

        mClient.requestLocationUpdates(request, mLocationCallback, mServiceThread.getLooper());
    }

    /**
     * Requires onCreate and startLocationTracking to have run, since mClient and mServiceThread
     * are dereferenced unchecked.
     */
    public void stopLocationTracking() {
        mClient.removeLocationUpdates(mLocationCallback);
        AndroidUtil.handler.removeCallbacks(mLocationTimeoutCb);
        mServiceThread.quitSafely();
        mServiceThread = null;
    }
}
