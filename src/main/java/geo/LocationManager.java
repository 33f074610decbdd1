/*
 * Keeps a single device position in one LiveData, which is the only state shared between the
 * starter and the readers. startLocationUpdates writes to it with postValue, so a value arrives
 * later on the main thread rather than during the call. getLatitude and getLongitude read whatever
 * the LiveData holds at that moment.
 */
package geo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The device's position for a search by location (SelectRegionFragment): startLocationUpdates asks
 * the system for a fix (the last known one first), which getLocationLiveData then carries.
 */
public class LocationManager {
    private final Context context;
    private final MutableLiveData<Location> location = new MutableLiveData<>();

    public LocationManager(Context context) {
        // Keeping the application context means the manager does not hold on to the screen that
        // created it.
        this.context = context.getApplicationContext();
    }

    public LiveData<Location> getLocationLiveData() {
        return location;
    }

    /** Called once the location permission is granted. */
    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        // If the system service is unavailable the method returns at once, and the LiveData and
        // both coordinates stay unset.
        android.location.LocationManager system = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (system == null) {
            return;
        }
        // Only enabled providers are checked, in the order the system lists them, and the first
        // one that has a cached fix wins.
        for (String provider : system.getProviders(true)) {
            Location last = system.getLastKnownLocation(provider);
            if (last != null) {
                location.postValue(last);
                return;
            }
        }
        // The loop returns after its first pass, so only the first enabled provider is asked for a
        // fresh fix; with no enabled provider, nothing is requested.
        for (String provider : system.getProviders(true)) {
            // The single update is delivered on the main looper and passed straight into the
            // LiveData.
            system.requestSingleUpdate(provider, location::postValue, Looper.getMainLooper());
            return;
        }
    }

    public double getLatitude() {
        Location fix = location.getValue();
        // Before any fix has been applied this returns 0, so a read made right after
        // startLocationUpdates can give (0, 0).
        return fix == null ? 0 : fix.getLatitude();
    }

    public double getLongitude() {
        Location fix = location.getValue();
        return fix == null ? 0 : fix.getLongitude();
    }
}
