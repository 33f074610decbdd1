/*
 * Throttles the shared LiveData stream for one subscriber: activate observes it and schedules run
 * on a Handler bound to the constructing thread's looper. Each run delivers the stored update, or,
 * if none is stored, sets a flag so the next change is delivered at once. Every delivery clears
 * the stored value and reschedules run after the subscriber's interval, so only the latest update
 * per interval reaches the subscriber.
 */
package cz.dorvezo.libsoftphone.internal.location;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public class LocationSubscription implements Runnable, Observer<LocationUpdate> {

    private final Handler mHandler = new Handler();

    private LiveData<LocationUpdate> mUpdates;
    private LocationSubscriber mSubscriber;

    private LocationUpdate mLocationUpdate;
    private boolean mIsActive;
    private boolean mIsReportPending;

    public LocationSubscription(@NonNull LiveData<LocationUpdate> updates, @NonNull LocationSubscriber subscriber) {
        mSubscriber = subscriber;
        mUpdates = updates;
        // Seeds with the current value so the first run can deliver it without waiting for a
        // change.
        mLocationUpdate = updates.getValue();
    }

    public LocationSubscriber getSubscriber() {
        return mSubscriber;
    }

    public void activate() {
        if (mIsActive) {
            return;
        }
        mIsActive = true;
        mUpdates.observeForever(this);
        mHandler.post(this);
    }

    public void close() {
        mUpdates.removeObserver(this);
        mHandler.removeCallbacks(this);
        // The subscriber is closed too, and nulling the fields turns any already-posted delivery
        // or run into a no-op.
        mSubscriber.close();

        mUpdates = null;
        mSubscriber = null;
    }

    @Override
    public void onChanged(LocationUpdate location) {
        mLocationUpdate = location;

        if (mIsReportPending) {
            reportUpdate();
        }
    }

    @Override
    public void run() {
        if (mSubscriber == null) {
            return;
        }

        if (mLocationUpdate != null) {
            reportUpdate();
        } else {
            mIsReportPending = true;
        }
    }

    private void postUpdate(LocationUpdate result) {
        mHandler.post(() -> {
            LocationSubscriber subscriber = mSubscriber;
            if (subscriber == null) {
                return;
            }

            if (result instanceof LocationData) {
                subscriber.onLocationUpdate((LocationData) result);
            } else if (result instanceof LocationUpdate.Unknown) {
                // Unknown reaches the subscriber as null; other LocationUpdate kinds are not
                // delivered.
                subscriber.onLocationUpdate(null);
            }
        });
    }

    private void reportUpdate() {
        if (mLocationUpdate == null) {
            return;
        }
        postUpdate(mLocationUpdate);

        mLocationUpdate = null;
        mIsReportPending = false;
        scheduleInterval();
    }

    private void scheduleInterval() {
        if (mSubscriber == null) {
            return;
        }
        mHandler.removeCallbacks(this);
        // Seconds are converted with a long multiply, so an interval of 5 gives a 5000 ms delay.
        mHandler.postDelayed(this, mSubscriber.getUpdateIntervalSeconds() * 1000L);
    }

}
