/*
 * Relays location use-case changes and the end of location tracking to a single optional listener,
 * dropping events when none is set; it resolves no dependencies of its own.
 */
package cz.dorvezo.libsoftphone.internal.location;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.libsoftphone.support.SDKServices;

import java.util.Set;

public class LocationStateManagerImpl extends ServiceImpl<SDKServices.Service> implements LocationStateManager {

    LocationStateListener listener = null;

    @Override
    public void acquireDependencies(@NonNull ServiceResolver<SDKServices.Service> resolver) {

    }

    @Override
    public void onLocationStateFinished() {
        if (listener == null) {
            return;
        }
        listener.onLocationStateRemoved();
    }

    @Override
    public void onStateChanged(Set<LocationUseCase> useCases) {
        // Null or empty sets are not forwarded, so the listener never sees an empty use-case set.
        if (useCases == null || useCases.isEmpty()) {
            return;
        }
        if (listener == null) {
            return;
        }
        listener.onLocationStateChanged(useCases);
    }

    @Override
    public void setListener(LocationStateListener listener) {
        this.listener = listener;
    }
}
