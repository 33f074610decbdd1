/*
 * Tracks the system and app locales and sends the effective list to the native translations.
 * acquireDependencies builds a broadcast-driven stream of system locales and combines it with the
 * app locale stream. It then observes the result with this service as lifecycle owner, so
 * onChanged passes each non-null list to NativeTranslations.localesChanged.
 */
package cz.dorvezo.libsoftphone.support.service;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.commons.livedata.FluentLiveData;
import cz.dorvezo.libsoftphone.compat.ResourcesCompat;
import cz.dorvezo.libsoftphone.support.LiveBroadcastReceiver;
import cz.dorvezo.libsoftphone.support.SDKServices;
import cz.dorvezo.libsoftphone.translations.NativeTranslations;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class LocaleServiceImpl extends ServiceImpl<SDKServices.Service> implements LocaleService, Observer<List<Locale>> {

    private final MutableLiveData mAppLocale;
    private LiveData mSystemLocale;

    public LocaleServiceImpl() {
        mAppLocale = new MutableLiveData();
    }

    @Override
    public void acquireDependencies(ServiceResolver<SDKServices.Service> resolver) {
        // Re-reads the current locales from resources whenever ACTION_LOCALE_CHANGED arrives.
        // Until this runs, getCurrentLocales returns null.
        mSystemLocale = LiveBroadcastReceiver.withLoader(this,
            new IntentFilter(Intent.ACTION_LOCALE_CHANGED), intent -> ResourcesCompat.getInstance().getCurrentLocales(getResources()));
        FluentLiveData.of(mAppLocale)
            .fill(mSystemLocale, Objects::isNull)
            .get()
            .observe(this, this);
    }

    @Override
    public void appLocaleChanged(List<Locale> locales) {
        // setValue is LiveData's main-thread setter, so this must be called on the main thread.
        mAppLocale.setValue(locales);
    }

    @Override
    public LiveData getCurrentLocales() {
        return mSystemLocale;
    }

    @Override
    public void onChanged(List<Locale> locales) {
        // Null lists are dropped because localesToNative rejects null with an exception.
        if (locales == null) {
            return;
        }
        NativeTranslations.localesChanged(locales);
    }
}
