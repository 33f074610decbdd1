package cz.dorvezo.libsoftphone.permission;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A result of a multi-permission request.
 * <p>
 * For convenience, the result may be generated from a map of statuses, or a builder may be used
 * instead.
 *
 * <p>Usage:</p>
 * <pre>{@code
 * Map<String, Permission.Status> map = ...;
 * AggregatePermissionResult result1 = AggregatePermissionResult.of(map);
 *
 * AggregatePermissionResult result2 = new AggregatePermissionResult.Builder()
 *                                         .addGranted("test1")
 *                                         .addDenied("test2")
 *                                         .addDeniedPermanently("test3")
 *                                         .build();
 * }</pre>
 * <p>
 * You can then check which permissions were granted, denied, or denied permanently.
 * For your convenience, some checks have been implemented.
 * <p>
 */
@SuppressWarnings("WeakerAccess")
public interface AggregatePermissionResult {
    /**
     *
     * @return {@code true} if none of the submitted permissions were granted,
     * {@code false} otherwise.
     */
    boolean allDenied();

    /**
     *
     * @return {@code true} if all the submitted permissions were denied
     * permanently, {@code false} otherwise.
     */
    boolean allDeniedPermanently();

    /**
     *
     * @return {@code true} if all the submitted permissions were granted,
     * {@code false} otherwise.
     */
    boolean allGranted();

    /**
     *
     * @return {@code true} if any of the submitted permissions were denied
     * (for now or permanently), {@code false} otherwise.
     */
    boolean anyDenied();

    /**
     *
     * @return {@code true} if any of the submitted permissions were denied
     * permanently, {@code false} otherwise.
     */
    boolean anyDeniedPermanently();

    /**
     *
     * @return {@code true} if any of the submitted permissions were granted,
     * {@code false} otherwise.
     */
    boolean anyGranted();

    /**
     *
     * @return {@code List<String>} of permission
     * {@link android.Manifest.permission} strings that were denied
     * permanently.
     */
    List<String> getDeniedPermanentlyPermissions();

    /**
     *
     * @return {@code List<String>} of permission
     * {@link android.Manifest.permission} strings that were denied
     * <strong>for now</strong>.
     */
    List<String> getDeniedPermissions();

    /**
     *
     * @return {@code List<String>} of permission
     * {@link android.Manifest.permission} strings that were granted.
     */
    List<String> getGrantedPermissions();

    /**
     * Returns an implementation of {@code AggregatePermissionResult} that always has all
     * permissions granted ({@code allGranted()} and {@code anyGranted()} return {@code true},
     * the other checks return {@code false}).
     */
    static AggregatePermissionResult granted() {
        // Each call builds a new result with constant answers; it holds no permission names.
        return new AggregatePermissionResult() {
            @Override
            public boolean allDenied() {
                return false;
            }

            @Override
            public boolean allDeniedPermanently() {
                return false;
            }

            @Override
            public boolean allGranted() {
                return true;
            }

            @Override
            public boolean anyDenied() {
                return false;
            }

            @Override
            public boolean anyDeniedPermanently() {
                return false;
            }

            @Override
            public boolean anyGranted() {
                return true;
            }

            @Override
            public List<String> getDeniedPermanentlyPermissions() {
                // Each getter returns a new empty list, so a caller may change it without
                // affecting other callers.
                return new ArrayList<>();
            }

            @Override
            public List<String> getDeniedPermissions() {
                return new ArrayList<>();
            }

            @Override
            public List<String> getGrantedPermissions() {
                // This list is empty even though allGranted() is true, so callers must not read
                // the granted names from this result.
                return new ArrayList<>();
            }
        };
    }

    /**
     *
     * @param permissions A {@code Map<String, Permission.Status>} of permissions statuses.
     * @return An implementation of {@code AggregatePermissionResult} created from the
     * {@code permissions} map.
     */
    @NonNull
    static AggregatePermissionResult of(@NonNull Map<String, Permission.Status> permissions) {

        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> deniedPermanently = new ArrayList<>();

        // The lists are filled once, here; later changes to the map do not reach the result. List
        // order follows the map's iteration order.
        for (Map.Entry<String, Permission.Status> entry : permissions.entrySet()) {
            // A null status throws NullPointerException, since switching on a null enum does.
            switch (entry.getValue()) {
                case Granted: {
                    granted.add(entry.getKey());
                    break;
                }
                case DeniedForNow: {
                    denied.add(entry.getKey());
                    break;
                }
                case DeniedPermanently: {
                    deniedPermanently.add(entry.getKey());
                    break;
                }
                // Any other status is dropped and counts as neither granted nor denied in the
                // checks below.
                default: {
                    break;
                }
            }
        }

        // With an empty map every list is empty, so allDenied(), allDeniedPermanently() and
        // allGranted() all return true and every any...() check returns false.
        return new AggregatePermissionResult() {
            @Override
            public boolean allDenied() {
                // True when nothing was granted. Example: {A: DeniedForNow, B: DeniedPermanently}
                // gives allDenied() true, allDeniedPermanently() false, anyDenied() true and
                // anyDeniedPermanently() true.
                return granted.isEmpty();
            }

            @Override
            public boolean allDeniedPermanently() {
                return granted.isEmpty() && denied.isEmpty();
            }

            @Override
            public boolean allGranted() {
                return denied.isEmpty() && deniedPermanently.isEmpty();
            }

            @Override
            public boolean anyDenied() {
                return !denied.isEmpty() || !deniedPermanently.isEmpty();
            }

            @Override
            public boolean anyDeniedPermanently() {
                return !deniedPermanently.isEmpty();
            }

            @Override
            public boolean anyGranted() {
                return !granted.isEmpty();
            }

            @Override
            public List<String> getDeniedPermanentlyPermissions() {
                // The getters return the lists this result holds, not copies; changing them
                // changes what the checks above report.
                return deniedPermanently;
            }

            @Override
            public List<String> getDeniedPermissions() {
                return denied;
            }

            @Override
            public List<String> getGrantedPermissions() {
                return granted;
            }
        };
    }

    /**
     * Builder pattern for the {@code AggregatePermissionResult}.
     */
    @SuppressWarnings("UnusedReturnValue")
    class Builder {
        /**
         * One status per permission: adding the same string again replaces its earlier status, and
         * insertion order is not kept in the result lists.
         */
        private final Map<String, Permission.Status> permissions = new HashMap<>();

        /**
         * Add a permission result into the builder.
         *
         * @param permission permission string.
         * @param status     status of the permission.
         */
        public Builder add(String permission, Permission.Status status) {
            permissions.put(permission, status);
            return this;
        }

        /**
         * Add all the permissions from a map into the builder.
         * Overrides the statuses in case of duplicates.
         *
         * @param permissions Map of permissions with their statuses.
         */
        public Builder addAll(Map<String, Permission.Status> permissions) {
            this.permissions.putAll(permissions);
            return this;
        }

        /**
         * Add Denied permission result into the builder.
         *
         * @param permission permission string.
         */
        public Builder addDenied(String permission) {
            return add(permission, Permission.Status.DeniedForNow);
        }

        /**
         * Add Denied Permanently permission result into the builder.
         *
         * @param permission permission string.
         */
        public Builder addDeniedPermanently(String permission) {
            return add(permission, Permission.Status.DeniedPermanently);
        }

        /**
         * Add Granted permission result into the builder.
         *
         * @param permission permission string.
         */
        public Builder addGranted(String permission) {
            return add(permission, Permission.Status.Granted);
        }

        /**
         * Create and return the {@code AggregatePermissionResult} from a builder.
         */
        public AggregatePermissionResult build() {
            // of() reads the map at once, so adds after build() leave an already built result
            // unchanged and the builder can be reused.
            return of(permissions);
        }
    }
}
