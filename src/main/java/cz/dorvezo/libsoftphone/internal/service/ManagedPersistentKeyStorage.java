/*
 * Gives native code a string key-value store backed by one private SharedPreferences file named
 * after this class. getValue and setValue resolve the preferences again on every call. When no
 * application Context is available, or the lookup throws, reads return null and writes are dropped
 * with an error logged.
 */
package cz.dorvezo.libsoftphone.internal.service;

import android.content.Context;
import android.content.SharedPreferences;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.JNI;
import cz.dorvezo.ali.Log;

public class ManagedPersistentKeyStorage {
    private final static String SHARED_PREFERENCES_NAME = "cz.dorvezo.libsoftphone.internal.service.ManagedPersistentKeyStorage";

    private final static Log LOG = new Log(ManagedPersistentKeyStorage.class);

    @JNI
    public ManagedPersistentKeyStorage() {
    }

    /**
     * Returns null either when AndroidUtil has no Context yet or when obtaining the preferences
     * throws. Both callers treat null as unavailable.
     */
    private SharedPreferences getSharedPreferences() {
        try {
            Context context = AndroidUtil.getContext();
            if (context == null) return null;
            return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        catch (Throwable t) {
            LOG.warning("getSharedPreferences", t);
            return null;
        }
    }

    @JNI
    private String getValue(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if(sharedPreferences == null) {
            LOG.error("getValue: ignoring value load for key " + key + " because shared preferences are not available");
            return null;
        }

        // A key that was never stored yields the null default, which callers cannot tell apart
        // from unavailable preferences.
        return sharedPreferences.getString(key, null);
    }

    @JNI
    private void setValue(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if(sharedPreferences == null) {
            LOG.error("setValue: ignoring value save for key " + key + " because shared preferences are not available");
            return;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Storing a null value through putString removes the key.
        editor.putString(key, value);
        // apply updates the in-memory copy at once and writes to disk asynchronously. A following
        // getValue sees the new value, but the write can be lost if the process dies first.
        editor.apply();
    }
}
