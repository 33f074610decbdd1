/*
 * Exposes the device proximity sensor as LiveData of Covered or NotCovered states. The sensor
 * listener is registered at the fastest rate only while the LiveData has active observers, and it
 * is removed when the last one goes away. Accepted readings are sent with postValue, so they can
 * come from the sensor callback thread.
 */
package cz.dorvezo.libsoftphone.internal.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import cz.dorvezo.ali.Log;

public class ProximitySensorLiveData extends LiveData {

    private static final Log LOG = new Log(ProximitySensorLiveData.class);
    private final Sensor mSensor;
    private final SensorManager mSensorManager;

    public ProximitySensorLiveData(@NonNull SensorManager sensorManager) {
        mSensorManager = sensorManager;
        // The sensor is looked up once here and reused, so registration and unregistration always
        // refer to the same sensor.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }


    @Override
    protected void onActive() {
        LOG.info("Proximity sensor listener attached");
        mSensorManager.registerListener(mProximitySensorListener, mSensor, SensorManager.SENSOR_DELAY_FASTEST);

    }

    @Override
    protected void onInactive() {
        LOG.info("Proximity sensor listener detached");
        mSensorManager.unregisterListener(mProximitySensorListener, mSensor);
    }

    /**
     * One listener instance is kept in a field because unregisterListener only removes the exact
     * object that was registered.
     */
    private final SensorEventListener mProximitySensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            /*
             * Both event.accuracy and event.values[0] come directly from android
             * there's not much we can do about them overall
             */
            if (event.accuracy > SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM
                    && event.values.length != 0) {
                // Only high-accuracy events that carry at least one value get here. A distance of
                // exactly 0 means covered; any other value, such as 5.0, means not covered.
                if (event.values[0] == 0) {
                    LOG.info("Proximity sensor covered");
                    postValue(SensorsService.ProximityState.Covered);
                } else {
                    LOG.info("Proximity sensor not covered");
                    postValue(SensorsService.ProximityState.NotCovered);
                }
            }
        }

        // Accuracy is checked on each event instead, so changes reported here are ignored.
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    };
}
