package com.alleren.base.repository.database;

import android.content.SharedPreferences;

import org.greenrobot.greendao.database.Database;

import java.security.SecureRandom;

/**
 * Opens the encrypted database with this install's own key. The key is made at random on first
 * use and kept in the app's preferences, so later starts open the same database.
 */
public class DBEncryptionUtil {

    private static final String KEY_PREFERENCE = "dbEncryptionKey";

    public static Database initialize(DaoMaster.DevOpenHelper helper, SharedPreferences preferences) {
        String key = preferences.getString(KEY_PREFERENCE, null);
        if (key == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) hex.append(String.format("%02x", b));
            key = hex.toString();
            preferences.edit().putString(KEY_PREFERENCE, key).apply();
        }
        return helper.getEncryptedWritableDb(key.toCharArray());
    }
}
