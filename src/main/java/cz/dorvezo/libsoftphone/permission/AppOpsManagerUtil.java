/*
 * Wraps AppOpsManager check, note, start and finish calls for this app's own uid and package name,
 * picking the overload that the running SDK level supports. Each int mode the platform returns is
 * turned into an OpMode. Each operation comes in two forms: one takes an AppOpsManager, and a
 * shorter one looks the service up from the Context and hands it to the first.
 */
package cz.dorvezo.libsoftphone.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cz.dorvezo.ali.APIUtil;

import java.util.Objects;

public final class AppOpsManagerUtil {
    private AppOpsManagerUtil() {}

    public static OpMode checkOpNoThrow(@NonNull Context context, @NonNull AppOpsManager appOpsManager,
                                        @NonNull String op) {
        // From Q the unsafeCheckOpNoThrow form is used; the older checkOpNoThrow is kept only for
        // lower levels under a deprecation suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return OpMode.fromAppOpsManagerConstant(
                    appOpsManager.unsafeCheckOpNoThrow(op, Process.myUid(), context.getPackageName()));
        } else {
            //noinspection deprecation
            return OpMode.fromAppOpsManagerConstant(
                    appOpsManager.checkOpNoThrow(op, Process.myUid(), context.getPackageName()));
        }
    }

    public static void finishOp(@NonNull Context context, @NonNull AppOpsManager appOpsManager,
                                @NonNull String op) {
        // From R the context's attribution tag is passed, as in noteOpNoThrow and startOpNoThrow,
        // so a start and finish made with the same context carry the same tag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            appOpsManager.finishOp(op, Process.myUid(), context.getPackageName(), context.getAttributionTag());
        } else {
            //noinspection deprecation
            appOpsManager.finishOp(op, Process.myUid(), context.getPackageName());
        }
    }

    public static OpMode noteOpNoThrow(@NonNull Context context, @NonNull AppOpsManager appOpsManager,
                                       @NonNull String op, String message) {
        // The message is forwarded only from R onward; below R the three-argument overload has no
        // place for it and it is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return OpMode.fromAppOpsManagerConstant(
                    appOpsManager.noteOpNoThrow(op, Process.myUid(), context.getPackageName(), context.getAttributionTag(),
                            message));
        } else {
            //noinspection deprecation
            return OpMode.fromAppOpsManagerConstant(
                    appOpsManager.noteOpNoThrow(op, Process.myUid(), context.getPackageName()));
        }
    }

    public static OpMode startOpNoThrow(@NonNull Context context, @NonNull AppOpsManager appOpsManager,
                                        @NonNull String op, String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return OpMode.fromAppOpsManagerConstant(
                    appOpsManager.startOpNoThrow(op, Process.myUid(), context.getPackageName(), context.getAttributionTag(),
                            message));
        } else {
            //noinspection deprecation
            return OpMode.fromAppOpsManagerConstant(
                    appOpsManager.startOpNoThrow(op, Process.myUid(), context.getPackageName()));
        }
    }

    /**
     * Objects.requireNonNull throws NullPointerException when the context yields no AppOpsManager,
     * so a null service never reaches the overload.
     */
    public static void finishOp(@NonNull Context context, @NonNull String op) {
        AppOpsManager appOpsManager = Objects.requireNonNull(
                ContextCompat.getSystemService(context, AppOpsManager.class));

        finishOp(context, appOpsManager, op);
    }

    public static OpMode checkOpNoThrow(@NonNull Context context, @NonNull String op) {
        AppOpsManager appOpsManager = Objects.requireNonNull(
                ContextCompat.getSystemService(context, AppOpsManager.class));

        return checkOpNoThrow(context, appOpsManager, op);
    }

    public static OpMode noteOpNoThrow(@NonNull Context context, @NonNull String op, String message) {
        AppOpsManager appOpsManager = Objects.requireNonNull(
                ContextCompat.getSystemService(context, AppOpsManager.class));

        return noteOpNoThrow(context, appOpsManager, op, message);
    }

    public static OpMode startOpNoThrow(@NonNull Context context, @NonNull String op, String message) {
        AppOpsManager appOpsManager = Objects.requireNonNull(
                ContextCompat.getSystemService(context, AppOpsManager.class));

        return startOpNoThrow(context, appOpsManager, op, message);
    }

    /**
     * Android's AppOpsManager modes.
     */
    public enum OpMode {
        @SuppressWarnings("deprecation")
        Allowed(AppOpsManager.MODE_ALLOWED),
        @SuppressWarnings("deprecation")
        Ignored(AppOpsManager.MODE_IGNORED),
        @SuppressWarnings("deprecation")
        Errored(AppOpsManager.MODE_ERRORED),
        @SuppressWarnings("deprecation")
        Default(AppOpsManager.MODE_DEFAULT),
        /**
         * Both branches give AppOpsManager.MODE_FOREGROUND; the result comes back as an object, so
         * it is cast to Integer and unboxed to int for the constructor.
         */
        Foreground((Integer) APIUtil.ifAPIOrElse(
                Build.VERSION_CODES.Q,
                () -> AppOpsManager.MODE_FOREGROUND,
                AppOpsManager.MODE_FOREGROUND)),
        /**
         * Sentinel for any platform mode that no other constant matches; it is the fallback of
         * fromAppOpsManagerConstant.
         */
        Unknown(Integer.MIN_VALUE);

        private final int mValue;

        OpMode(int appOpsManagerConstant) {
            mValue = appOpsManagerConstant;
        }

        /**
         * Scans values() in declaration order and returns the first mode whose stored int equals
         * the argument. For example, AppOpsManager.MODE_IGNORED gives Ignored, while an int
         * matching none of the listed constants gives Unknown.
         */
        public static OpMode fromAppOpsManagerConstant(int appOpsManagerConstant) {
            for (OpMode mode : values()) {
                if (mode.mValue == appOpsManagerConstant) {
                    return mode;
                }
            }

            return Unknown;
        }

        /**
         * For Unknown this returns Integer.MIN_VALUE, which is not one of the AppOpsManager modes.
         */
        public int toAppOpsManagerConstant() {
            return mValue;
        }
    }
}
