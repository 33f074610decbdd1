/*
 * Declares a service for reporting exceptions, test events and keyed event data, plus a do-nothing
 * Unsupported implementation. Data builds the event payload: the constructor records the type and
 * title, addDetail chains further pairs, and toMap hands out the result.
 */
package cz.dorvezo.libsoftphone.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.libsoftphone.support.SDKServices;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public interface TrackingService extends SDKServices.Service {
    /**
     * Every method does nothing and isFirebaseTrackingEnabled reports false, so callers can submit
     * without checking.
     */
    class Unsupported extends ServiceImpl<SDKServices.Service> implements TrackingService {
        @Override
        public void acquireDependencies(ServiceResolver<SDKServices.Service> resolver) {
        }

        @Override
        public boolean isFirebaseTrackingEnabled() {
            return false;
        }

        @Override
        public void submitData(@NonNull TrackingService.Data data) {
        }

        @Override
        public void submitException(Throwable throwable) {

        }

        @Override
        public void submitTestingEvent() {
        }
    }

    boolean isFirebaseTrackingEnabled();

    void submitException(Throwable ex);

    void submitTestingEvent();

    void submitData(Data params);

    Context getBaseContext();

    class Data {
        public final TrackingType type;
        public final String title;
        /**
         * LinkedHashMap keeps insertion order, so the type/title pair is always the first entry.
         * Adding an existing key again replaces its value without moving it.
         */
        private final Map<String, String> data = new LinkedHashMap<>();

        public Data(@NonNull TrackingType type, @NonNull String title) {
            this.type = type;
            this.title = title;
            addDetail(type.value, title);
        }

        public @NonNull Data addDetail(@NonNull String key, @NonNull String value) {
            data.put(key, value);
            return this;
        }

        public @NonNull Map<String, String> toMap() {
            // This is a read-only view, so details added later still show through it.
            return Collections.unmodifiableMap(data);
        }
    }
}
