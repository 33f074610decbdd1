package cz.dorvezo.libsoftphone.permission;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Default implementation of the {@code Permission} that is using Android's permission strings.
 */
class StringPermission implements Permission {

    private static final Log LOG = new Log(StringPermission.class);

    private final List<String> mPermissionStrings;

    /**
     * Throws IllegalArgumentException when no non-empty string remains. Example: [CAMERA, null,
     * CAMERA] keeps only [CAMERA], so each string is requested once.
     */
    public StringPermission(@NonNull List<String> permissionStrings) {
        // Null and empty permissions are filtered out.
        // We need permissionStrings to be sorted otherwise we evaluate
        // two permissions with the same strings in different order,
        // to be equal but create different hashCodes.
        mPermissionStrings = permissionStrings.stream()
                .filter(s -> s != null && !s.isEmpty())
                .distinct()
                .sorted()
                .collect(Collectors.toList());

        if (mPermissionStrings.isEmpty()) {
            throw new IllegalArgumentException("There should be at least one non-empty permission argument!");
        }
    }

    @Override
    public Status checkCurrentStatus() {
        List<String> denied = mPermissionStrings.stream()
                        .filter(s -> !PermissionAPI.check(s)) // separate the Denied permissions only
                        .collect(Collectors.toList());

        if (denied.isEmpty()) { // we have granted permissions
            return Status.Granted;
        } else if (denied.stream().allMatch(PermissionAPI::isOneTimePermission)) {
            // All the denied permissions are one-time permissions and can be requested again.
            return Status.DeniedForNow;
        }

        Context activityContext = AndroidUtil.getContext();

        if (!(activityContext instanceof Activity)) {
            LOG.warning("There is no Activity context available, permission will be considered DeniedForNow.");

            return Status.DeniedForNow;
        }

        // We make a decision based on lack of requiring rational from all the denied permissions
        Activity activity = (Activity)activityContext;

        // One denied permission without a rationale makes the whole set DeniedPermanently, even if
        // the others could still be asked again.
        if (denied.stream().anyMatch(s -> !Permission.shouldShowPermissionRationale(s, activity))) {
            return Status.DeniedPermanently;
        } else {
            return Status.DeniedForNow;
        }
    }

    @Override
    public boolean contains(@NonNull String permission) {
        return mPermissionStrings.contains(permission);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StringPermission)) return false;

        StringPermission that = (StringPermission) o;

        return mPermissionStrings.equals(that.mPermissionStrings);
    }

    @NonNull
    @Override
    public final String[] getPermissionStrings() {
        // Returns a new array on every call, so callers may modify it.
        return mPermissionStrings.toArray(new String[0]);
    }

    @Override
    public int hashCode() {
        // Consistent with equals because the list is sorted and deduplicated: [B, A] and [A, B]
        // hash alike.
        return Objects.hash(mPermissionStrings);
    }

    @Override
    public boolean isGranted() {
        return checkCurrentStatus() == Status.Granted;
    }

    @Override
    public void request(OnPermissionResult onPermissionResult) {
        AggregatePermissionResult.Builder b = new AggregatePermissionResult.Builder();

        // Counted by name, so a repeated answer for the same permission can't complete the result
        // early. The callback fires once, after every string has answered; if one never answers,
        // it never fires.
        Set<String> done = new HashSet<>();

        for (String perm : mPermissionStrings) {
            PermissionAPI.request(perm, status -> {
                b.add(perm, status);
                done.add(perm);

                if (done.size() == mPermissionStrings.size()) {
                    if (onPermissionResult != null) {
                        onPermissionResult.onPermission(b.build());
                    }
                }
            });
        }
    }

    @Override
    @NonNull
    public String toString() {
        // Example: built from [RECORD_AUDIO, CAMERA] this prints
        // StringPermission[android.permission.CAMERA, android.permission.RECORD_AUDIO], in sorted
        // order.
        return mPermissionStrings.stream()
                .collect(Collectors.joining(", ", "StringPermission[", "]"));
    }

}
