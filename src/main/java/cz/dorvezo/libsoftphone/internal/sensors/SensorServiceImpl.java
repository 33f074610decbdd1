/*
 * Builds the proximity LiveData from the system SensorManager when dependencies are acquired, and
 * hands callers a de-duplicated view of it. acquireDependencies must run before getProximityState,
 * because the field stays null until then.
 */
package cz.dorvezo.libsoftphone.internal.sensors;

import android.hardware.SensorManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.libsoftphone.support.SDKServices;

import java.util.Objects;

public class SensorServiceImpl extends ServiceImpl<SDKServices.Service>
        implements SensorsService {

    private LiveData mProximityStateMutableLiveData;

    @Override
    public void acquireDependencies(ServiceResolver<SDKServices.Service> registry) {
        // The service itself is passed as the Context. requireNonNull throws at this point if the
        // system returns no SensorManager.
        SensorManager sensorManager = Objects.requireNonNull(ContextCompat.getSystemService(this, SensorManager.class));
        mProximityStateMutableLiveData = new ProximitySensorLiveData(sensorManager);
    }


    @Override
    @NonNull
    public LiveData getProximityState() {
        // Each call wraps a new filter, so a posted sequence of Covered, Covered, NotCovered
        // reaches observers as Covered, NotCovered.
        return Transformations.distinctUntilChanged(mProximityStateMutableLiveData);
    }

}
