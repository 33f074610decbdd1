package cz.dorvezo.libsoftphone.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;
import cz.dorvezo.commons.util.CollectionUtil;
import cz.dorvezo.libsoftphone.telecom.TelecomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A wrapper around the runtime-permission API that selects an implementation based on the API
 * level. In addition to that it also exposes a simple callback to react when a permission might
 * have been denied.
 */
@SuppressWarnings("WeakerAccess")
final class PermissionAPI {

    private static final Log LOG = new Log(PermissionAPI.class);
    /**
     * Chosen once per process from the running SDK level; every static entry point delegates to
     * it. Below API 30 this is Api23, and Api21 serves only as the base class.
     */
    private static final Api21 API;
    /**
     * Denial listeners keyed by permission string. The map and its lists are unsynchronized, so
     * register, unregister and notifications must stay on one thread.
     */
    private static final HashMap<String, ArrayList<OnPermissionDenied>> sOnDenied = new HashMap<>();

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            API = new Api33();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            API = new Api30();
        } else {
            API = new Api23();
        }

        LOG.info("Using permission API %s", API.getClass().getSimpleName());
    }

    /**
     * Return true if the permission is granted.
     *
     * @param permission Android permission string from the {@code Manifest.permission} class
     * @return {@code true} if the permission is granted, {@code false} otherwise.
     */
    public static boolean check(@NonNull String permission) {
        return API.check(permission);
    }

    public static boolean isOneTimePermission(String permission) {
        return API.isOneTimePermission(permission);
    }

    static Log getLog() {
        return LOG;
    }

    /**
     * Notifies the registered callbacks that the permission was denied.
     */
    static void notifyPermissionDenied(String permissionString) {
        notifyDenied(permissionString);
    }

    /**
     * Called to inform the callbacks registered by {@link OnPermissionDenied} that the permission
     * was denied.
     *
     * @param permission Android permission string from the {@code Manifest.permission} class
     */
    private static void notifyDenied(@NonNull String permission) {
        ArrayList<OnPermissionDenied> list = sOnDenied.get(permission);

        if (list == null) {
            return;
        }

        // Listeners are called straight from the stored list; a listener that registers or
        // unregisters for the same permission during the call would modify the list being
        // iterated.
        for (OnPermissionDenied onPermissionDenied : list) {
            onPermissionDenied.onPermissionDenied(permission);
        }
    }

    /**
     * Called with the permission request code, and the arrays of permissions and their respective
     * results. Will notify the active callbacks.
     *
     * @param requestCode  integer request code originally supplied to the request
     * @param permissions  containing the list of requested permissions
     * @param grantResults results for the corresponding permissions.
     */
    public static void onRequestPermissionResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        API.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Register a callback for a specific permission.
     *
     * @param onPermissionDenied Callback that will be invoked if the permission was denied.
     * @param permission         Android permission string from the {@code Manifest.permission} class
     * @param notifyNow          Immediately notify if the permission is already denied
     */
    static void register(@NonNull OnPermissionDenied onPermissionDenied,
                         @NonNull String permission,
                         boolean notifyNow) {
        ArrayList<OnPermissionDenied> list = sOnDenied.get(permission);

        if (list == null) {
            list = new ArrayList<>();
        }

        // The same listener may be added twice and is then notified twice.
        list.add(onPermissionDenied);
        sOnDenied.put(permission, list);

        // With notifyNow the listener is called synchronously, before register() returns, if the
        // permission is not granted at this moment.
        if (notifyNow && !check(permission)) {
            onPermissionDenied.onPermissionDenied(permission);
        }
    }

    /**
     * If the permission was already granted, the result will be automatically invoked. If not and
     * if the app has support of runtime permissions, the request will be made and the callback
     * returned when the answer is given. If the runtime permissions are not available, the result
     * will be based off {@link AndroidUtil#checkPermission(String)}.
     *
     * @param permission Android permission string from the {@code Manifest.permission} class.
     * @param result     Result of the process
     */
    public static void request(@NonNull String permission, OnSinglePermissionResult result) {
        API.request(permission, result);
    }

    /**
     * Check if a permission request has been denied previously and we need to show a rationale
     * before asking again. For more information, consult the official documentation.
     *
     * @return {@code true} if the rationale for the permission should be shown, {@code false} if
     * the permission has been denied permanently or the permission system is not available.
     */
    public static boolean shouldShowRationale(String permission, Activity activity) {
        return API.shouldShowRationale(permission, activity);
    }

    /**
     * Removes a callback from a list of callbacks that should be notified that a permission
     * was denied.
     *
     * @param onPermissionDenied An input callback that was previously registered
     * @param permission         Android permission string from the {@code Manifest.permission} class
     */
    static void unregister(@NonNull OnPermissionDenied onPermissionDenied,
                           @NonNull String permission) {
        ArrayList<OnPermissionDenied> list = sOnDenied.get(permission);
        if (list != null) {
            // Removes one occurrence; the emptied list stays in the map.
            list.remove(onPermissionDenied);
        }
    }

    @TargetApi(21)
    public static class Api21 {
        /**
         * Return true if the permission is granted.
         *
         * @param permission Android permission string from the {@code Manifest.permission} class
         * @return {@code true} if permission was granted, {@code false} otherwise.
         */
        public boolean check(@NonNull String permission) {
            return ContextCompat.checkSelfPermission(AndroidUtil.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
        }

        public boolean isOneTimePermission(String permission) {
            return false;
        }

        public void onRequestPermissionResult(int requestCode, String[] permissions,
                                              int[] grantResults) {
            // This level never starts an asynchronous request, so any result arriving here is
            // unexpected.
            LOG.bug("Unexpected asynchronous result for permission %s", Arrays.toString(permissions));
        }

        public void request(@NonNull String permission, OnSinglePermissionResult result) {
            // Without runtime prompts a missing permission cannot be asked for, so it is reported
            // as permanently denied.
            Permission.Status status = AndroidUtil.checkPermission(permission) ? Permission.Status.Granted : Permission.Status.DeniedPermanently;
            if (result != null) {
                result.onPermission(status);
            }
        }

        public boolean shouldShowRationale(String permission, Activity activity) {
            return false;
        }
    }

    @TargetApi(23)
    public static class Api23 extends Api21 {
        // Ensure that a single request is scheduled at a time.
        static boolean sRequestScheduled;
        // Collect a list of active permission requests, that is processed when sRequestScheduled
        // becomes false.
        static HashSet<String> sPermissionsToRequest = new HashSet<>();
        // Request code is important to identify some asynchronous events
        static int REQUEST_CODE = 0;
        // A map of callbacks associated with the permission strings
        static HashMap<String, ArrayList<OnSinglePermissionResult>> sPermissionCallbacks = new HashMap<>();

        /**
         * Invoke all the callbacks registered for a give permissions
         *
         * @param permission       Android permission string from the {@code Manifest.permission} class
         * @param permissionStatus status of the permission
         */
        private void invokeCallbacks(@NonNull String permission,
                                     @NonNull Permission.Status permissionStatus) {
            // Called for every status; listeners added through register() are told in addition,
            // but only when the status is not granted.
            ArrayList<OnSinglePermissionResult> callbacks = sPermissionCallbacks.get(permission);
            if (callbacks != null) {
                for (OnSinglePermissionResult onPermissionResult : callbacks) {
                    onPermissionResult.onPermission(permissionStatus);
                }
            }
            if (!permissionStatus.isGranted()) {
                notifyPermissionDenied(permission);
            }
        }

        /**
         * Converts the grant result of a permission into a status and delivers it to the
         * callbacks registered for the permission.
         *
         * @param permission Android permission string from the {@code Manifest.permission} class from which
         *                   we need a permission result
         * @param resultCode one of {@link PackageManager#PERMISSION_GRANTED},
         *                   {@link PackageManager#PERMISSION_DENIED}
         */
        public void handleResult(@NonNull String permission, int resultCode) {
            Context context = AndroidUtil.getContext();

            // Without an Activity the rationale check below can't be made, so the result is
            // dropped and its callbacks stay registered.
            if (!(context instanceof Activity)) {
                LOG.bug("Can't handle permission result without activity");
                return;
            }

            Permission.Status permissionStatus;
            Activity activity = (Activity) context; // can't be null here as we've checked it above

            if (resultCode == PackageManager.PERMISSION_GRANTED) {
                permissionStatus = Permission.Status.Granted;
            } else {
                // A one-time permission can always be asked again, so its denial is DeniedForNow.
                // Otherwise no rationale after a denial means the system will not prompt again,
                // hence DeniedPermanently.
                if (isOneTimePermission(permission) || Permission.shouldShowPermissionRationale(permission, activity)) {
                    permissionStatus = Permission.Status.DeniedForNow;
                } else {
                    permissionStatus = Permission.Status.DeniedPermanently;
                }
            }

            if (permissionStatus != Permission.Status.Granted) {
                LOG.warning("Permission %s denied%s",
                        permission,
                        permissionStatus == Permission.Status.DeniedPermanently ? " permanently" : "");
            }

            invokeCallbacks(permission, permissionStatus);
            // Callbacks are removed once delivered, so each fires once per request.
            sPermissionCallbacks.remove(permission);
        }

        /**
         * Called from the {@code android.app.Activity#onRequestPermissionsResult(int, String[], int[])}.
         * Will handle all the permission results if multiple request were made in a single call.
         * Result will then be delivered to relevant callbacks.
         *
         * @param requestCode  The specific code that is used in requests.
         * @param permissions  Array containing the {@code Manifest.permission} permission strings.
         * @param grantResults corresponding permission statuses, one of {@link PackageManager#PERMISSION_GRANTED},
         *                     {@link PackageManager#PERMISSION_DENIED}.
         */
        @Override
        public void onRequestPermissionResult(int requestCode,
                                              @NonNull String[] permissions,
                                              @NonNull int[] grantResults) {
            // grantResults must be as long as permissions. requestCode is not checked, so any
            // result reaching this method is handled.
            for (int i = 0; i < permissions.length; ++i) {
                handleResult(permissions[i], grantResults[i]);
            }

            // request remaining permissions
            if (!sPermissionsToRequest.isEmpty()) {
                // Permissions queued while the dialog was open are requested in a new batch after
                // this result is handled.
                AndroidUtil.handler.post(this::requestPermissions);
            } else {
                sRequestScheduled = false;
            }
        }

        /**
         * If the permission was already granted, the result will be automatically invoked. If not,
         * the request will be made and the callback returned when the answer is given.
         *
         * @param permission Android permission string from the {@code Manifest.permission} class.
         * @param result     Result of the process
         */
        @Override
        public void request(@NonNull String permission, OnSinglePermissionResult result) {
            // An already granted permission answers synchronously and never joins a batch.
            if (Permission.check(permission)) {
                if (result != null) {
                    result.onPermission(Permission.Status.Granted);
                }
                return;
            }

            ArrayList<OnSinglePermissionResult> list = sPermissionCallbacks.get(permission);
            if (list == null) {
                list = new ArrayList<>();
                sPermissionCallbacks.put(permission, list);
            }

            // A null callback still queues the permission, so the prompt is shown even though no
            // one is told the answer.
            if (result != null) {
                list.add(result);
            }

            sPermissionsToRequest.add(permission);

            // Only the first request in a burst posts the delayed batch; later ones join
            // sPermissionsToRequest until that batch's dialog is answered.
            if (!sRequestScheduled) {
                sRequestScheduled = true;
                // Wait 400ms for other requests to pile up, so we do a single request.
                AndroidUtil.handler.postDelayed(this::requestPermissions, 400);
            }
        }

        /**
         * The {@code requestPermissions} collects permissions that need to be requested during
         * a short period of time to avoid multiple prompts. The collected permissions are then
         * used in the request.
         */
        public void requestPermissions() {
            Context context = AndroidUtil.getContext();
            if (!(context instanceof Activity)) {
                LOG.warning("Activity context required to process permission request. Request ignored.");
                sRequestScheduled = false;
                return;
            }

            Activity activity = (Activity) context;
            ArrayList<String> permissionsToRequest = new ArrayList<>();
            ArrayList<String> permissionsToGrant = new ArrayList<>();

            // Checked again at send time: a permission granted during the delay is answered
            // Granted without a prompt.
            for (String permission : sPermissionsToRequest) {
                if (Permission.check(permission)) {
                    //Permission already granted when we scheduled the request AND Android still
                    //haven't notified us about the permission change
                    permissionsToGrant.add(permission);
                } else {
                    permissionsToRequest.add(permission);
                }
            }

            // Cleared before callbacks run, so a callback that calls request() again queues into a
            // fresh batch.
            sPermissionsToRequest.clear();

            for (String permission : permissionsToGrant) {
                invokeCallbacks(permission, Permission.Status.Granted);
                sPermissionCallbacks.remove(permission);
            }

            if (!permissionsToRequest.isEmpty()) {
                String[] arr = new String[permissionsToRequest.size()];
                // The code increases with every dialog; results are not matched against it.
                ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(arr), REQUEST_CODE);
                REQUEST_CODE++;
            } else {
                // We are gonna process new requests after we finish processing of the ones that
                // have just been answered.
                sRequestScheduled = false;
            }
        }

        /**
         * Check if a permission request has been denied previously and we need to show a rationale
         * before asking again. For more information, consult the official documentation.
         *
         * @return {@code true} if the rationale for the permission should be shown, {@code false}
         * otherwise.
         */
        @Override
        public boolean shouldShowRationale(@NonNull String permission, @NonNull Activity activity) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }

    @TargetApi(30)
    public static class Api30 extends Api23 {
        /**
         * Permissions whose runtime check is replaced by an app-op check; each value is the app-op
         * name to query.
         */
        private static final Map<String, String> checkFailurePermissions = new HashMap<>();
        static {
            checkFailurePermissions.put(
                    Manifest.permission.READ_PHONE_STATE,
                    "android:read_phone_state");
        }

        private boolean checkWithAppOps(@NonNull String appOpsManagerConstant) {
            AppOpsManager appOpsManager = AndroidUtil.getSystemService(AppOpsManager.class);

            if (appOpsManager == null) {
                throw new IllegalStateException("Missing app ops manager.");
            }
            // Only MODE_ALLOWED counts; ignored, errored, default and foreground modes all read as
            // not granted.
            return appOpsManager.unsafeCheckOpNoThrow(
                    appOpsManagerConstant,
                    AndroidUtil.getApplicationUid(),
                    AndroidUtil.getApplicationId()) == AppOpsManager.MODE_ALLOWED;
        }

        /**
         * Used when app ops can't be consulted: the runtime check must pass, and for
         * READ_PHONE_STATE an API that needs it must also succeed.
         */
        private boolean testPermission(@NonNull String permission) {
            boolean testPassed = super.check(permission);

            if (!testPassed) {
                return false;
            }

            switch (permission) {
                case Manifest.permission.READ_PHONE_STATE: {
                    try {
                        // verify the permission by calling an API that requires it
                        ((TelecomManager) TelecomUtil.getTelecomService().require()).getSelfManagedPhoneAccounts();
                    } catch (Throwable throwable) {
                        // Any throwable, including failure to obtain the telecom service, counts
                        // as not granted.
                        testPassed = false;
                    }

                    break;
                }
            }

            if (!testPassed) {
                LOG.warning("Permission granted test failed : %s ", permission);
            }

            return testPassed;
        }

        /**
         * Api33 inherits this override. The SDK test below is equality, so the app-op path applies
         * only on API 30; from 31 on this falls through to the runtime check.
         */
        @Override
        public boolean check(@NonNull String permission) {
            // On API 30, the selected permissions are checked through AppOpsManager. If that
            // check can't be done, the permission is tested directly.

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R && checkFailurePermissions.containsKey(permission)) {
                boolean result = false;
                try {
                    result = checkWithAppOps(checkFailurePermissions.get(permission));
                } catch (IllegalStateException e) {
                    LOG.error("Failed to confirm app ops permission for : %s due to %s", permission, e.getMessage());
                    // Only the IllegalStateException for a missing AppOpsManager is caught here;
                    // other exceptions propagate to the caller.
                    result = testPermission(permission);
                }
                return result;
            } else {
                return super.check(permission);
            }
        }

        @Override
        public boolean isOneTimePermission(String permission) {
            if (super.isOneTimePermission(permission)) {
                return true;
            }

            // From API 30 these can be granted for a single session, so a denial is treated as
            // askable again (DeniedForNow).
            return CollectionUtil.of(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ).contains(permission);
        }
    }

    @TargetApi(33)
    public static class Api33 extends Api30 {
        // Storage permissions that are treated as always granted
        static final Set<String> deprecatedPermissions = new HashSet<>();

        static {
            deprecatedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            deprecatedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        @Override
        public boolean check(@NonNull String permission) {
            // Read from areNotificationsEnabled(), so notifications switched off in system
            // settings also count as denied.
            if (Manifest.permission.POST_NOTIFICATIONS.equals(permission)) {
                NotificationManager notificationManager =
                        Objects.requireNonNull(ContextCompat.getSystemService(
                                AndroidUtil.getContext(),
                                NotificationManager.class));

                return notificationManager.areNotificationsEnabled();
            } else if(isDeprecated(permission)) {
                // The storage permissions report granted without any system check, so they never
                // count as denied here.
                return true;
            }

            return super.check(permission);
        }

        private boolean isDeprecated(@NonNull String permission) {
            return deprecatedPermissions.stream().anyMatch(s2 -> s2.equals(permission));
        }
    }
}
