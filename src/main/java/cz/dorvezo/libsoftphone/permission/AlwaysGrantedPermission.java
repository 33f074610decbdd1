/*
 * A Permission that is granted in every check, holds no Android permission strings and answers
 * each request at once with the all-granted aggregate result.
 */
package cz.dorvezo.libsoftphone.permission;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Builtin implementation of the {@code Permission} interface which is always granted.
 */
public class AlwaysGrantedPermission implements Permission{

    public static final Permission INSTANCE = new AlwaysGrantedPermission();
    private static final String[] EMPTY_PERMISSION_STRINGS = new String[0];

    @Override
    public Status checkCurrentStatus() {
        return Status.Granted;
    }

    @Override
    public boolean contains(@NonNull String permission) {
        // TextUtils.isEmpty makes this true only for a null or empty string, since the permission
        // holds no real strings.
        return TextUtils.isEmpty(permission);
    }

    @NonNull
    @Override
    public String[] getPermissionStrings() {
        return EMPTY_PERMISSION_STRINGS;
    }

    @Override
    public void request(OnPermissionResult onPermissionResult) {
        if (onPermissionResult != null) {
            // The callback runs at once on the calling thread, and no dialog is shown.
            onPermissionResult.onPermission(AggregatePermissionResult.granted());
        }
    }

    @Override
    public boolean isGranted() {
        return true;
    }

}
