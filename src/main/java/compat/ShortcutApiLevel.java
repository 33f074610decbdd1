package compat;

import android.os.Build;

/**
 * Launcher shortcuts exist from Android 7.1 (API 25) on.
 */
public class ShortcutApiLevel {

    /** Throws when the device is older than API 25, where the shortcut classes are missing. */
    public static void check() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            throw new UnsupportedOperationException("Shortcuts need API " + Build.VERSION_CODES.N_MR1);
        }
    }
}
