/*
 * Holds one process-wide selected phone number and a cached device language string. The number is
 * kept as an id and its PhoneNumber entity is loaded from the DAO on the first getNumber call,
 * then reused until a setter or uncacheNumber clears it under cacheUpdateLock, so the next read
 * reloads. The language string is built from the configured locales on first use and then reused.
 */
package com.alleren.base.repository.sharedData;

import app.analytics.ErrorLogger;

import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.repository.database.entities.PhoneNumber;

public class SharedData {

    private static final String TAG = SharedData.class.getName();

    private static SharedData mInstance;

    private String _numberId = null;

    private PhoneNumber _cachedNumber = null;

    private final static Object cacheUpdateLock = new Object();

    private String deviceLanguages;

    private SharedData() {

    }

    /**
     * Joins up to ten locale tags in the HTTP Accept-Language style, with weights falling by 0.1
     * per position: en-US then de-DE gives "en-US;q=1.0, de-DE;q=0.9". A single locale returns its
     * bare tag with no weight. The cap at ten keeps the last weight at 0.1, never 0. An empty
     * locale list returns "".
     */
    private synchronized String buildDeviceLanguages() {
        StringBuilder sb = new StringBuilder();
        Resources resources = AllerenApp.getContext().getResources();
        LocaleList locales = resources.getConfiguration().getLocales();
        if (locales.size() == 1) {
            return locales.get(0).toLanguageTag();
        }

        for (int i = 0, len = Math.min(locales.size(), 10); i < len; i++) {
            Double q = (10 - i) / 10.0;

            sb.append(locales.get(i).toLanguageTag())
                .append(";q=").append(q);
            if (i != (len - 1)) {
                sb.append(", ");
            }
        }

        return sb.toString();
    }

    public synchronized static SharedData getInstance() {
        if (mInstance == null) {
            mInstance = new SharedData();
        }

        return mInstance;
    }

    /**
     * An empty result is not kept as cached, so getDeviceLanguages calls buildDeviceLanguages
     * again on the next call.
     */
    public String getDeviceLanguages() {
        if (TextUtils.isEmpty(deviceLanguages)) {
            deviceLanguages = buildDeviceLanguages();
        }

        return deviceLanguages;
    }

    /**
     * Returns null while no id is set. If the DAO finds no row for the id, the cache stays null
     * and each later call queries again.
     */
    public PhoneNumber getNumber() {
        synchronized (cacheUpdateLock) {
            if (this._numberId == null) {
                return null;
            }

            if (this._cachedNumber == null) {
                this._cachedNumber = AllerenApp.getDaoManager().getDaoSession().getPhoneNumberDao().load(this._numberId);
            }

            return _cachedNumber;
        }
    }

    public String get_numberId() {
        return _numberId;
    }

    /**
     * Only a non-null number whose getNumber() is also non-null replaces the stored id. Null
     * input, or a number without a value, is logged and leaves the current id and cache untouched.
     * ErrorLogger records every call before these checks.
     */
    public void setNumber(PhoneNumber number) {
        synchronized (cacheUpdateLock) {
            ErrorLogger.log("SharedData.setNumber " + number + ", id: " + (number != null ? number.getId() : null));
            if (number != null) {
                if (number.getNumber() == null) {
                    Log.d(TAG, "Cannot set number to NULL.");
                    return;
                }

                // The cache is cleared before the id changes, so getNumber reloads the new row
                // instead of returning the old entity.
                uncacheNumber();
                this._numberId = number.getId();
            } else {
                Log.d(TAG, "Cannot set number to NULL.");
            }
        }

    }

    /**
     * Unlike setNumber, this accepts null, after which getNumber returns null.
     */
    public void set_numberId(String _numberId) {
        synchronized (cacheUpdateLock) {
            uncacheNumber();
            this._numberId = _numberId;
        }
    }

    /**
     * Keeps the id but makes the next getNumber reload the row from the DAO.
     */
    public void uncacheNumber() {
        synchronized (cacheUpdateLock) {
            this._cachedNumber = null;
        }
    }

}
