package cz.dorvezo.libsoftphone.internal.sensors;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import cz.dorvezo.libsoftphone.support.SDKServices;

public interface SensorsService extends SDKServices.Service {

    /**
     * Values emitted by getProximityState; Covered means a reported distance of 0.
     */
    enum ProximityState{
        Covered,
        NotCovered
    }

    /**
     * Get Live data object with information about proximity sensor.
     */
    @NonNull
    LiveData getProximityState();
}
