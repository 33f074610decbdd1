package cz.dorvezo.libsoftphone.telecom;

import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * An interface to access to the client device hardware/software features.
 *
 * @param <T> System service type to be used
 */
public interface SystemFeature<T> {

    /**
     * Utilize the requested system service, if available
     *
     * @param whenAvailable the function to be applied
     */
    default void ifAvailable(Consumer<T> whenAvailable) {
        // Every default method goes through optional(), so implementations only need to provide
        // that method.
        optional().ifPresent(whenAvailable);
    }

    /**
     * Check whether the requested system service is provided on the client device.
     *
     * @return whether the service is available
     */
    default boolean isAvailable() {
        return optional().isPresent();
    }

    /**
     * Returns the service, which must be available.
     *
     * @return the service; throws if it is not available.
     */
    @NonNull
    default T require() {
        // Optional.get throws NoSuchElementException when the service is absent; check isAvailable
        // first.
        return optional().get();
    }

    /**
     * Provides the service class, if this is available.
     *
     * @return the service or an empty Optional, if it is not available.
     */
    @NonNull Optional<T> optional();

    /**
     * Separate subtypes let each feature be told apart by type.
     */
    interface Telephony extends SystemFeature<TelephonyManager> {}

    interface TelephonySubscription extends SystemFeature<SubscriptionManager> {}

    interface Telecom extends SystemFeature<TelecomManager> {

        /**
         * Utilize the requested system service if both a) the service is available and the b) app has required
         * permissions.
         *
         * @param whenAvailable the function to be applied
         */
        default void ifPhonePermissionGranted(Consumer<TelecomManager> whenAvailable) {
            // If the service is absent or the permission is missing, nothing happens and no error
            // is raised.
            getIfPhonePermissionGranted().ifPresent(whenAvailable);
        }

        /**
         * Provides the service class, if this is available and its required permissions are granted.
         *
         * @return the service or an empty Optional, if it is not available.
         */
        @NonNull Optional<TelecomManager> getIfPhonePermissionGranted();
    }
}
