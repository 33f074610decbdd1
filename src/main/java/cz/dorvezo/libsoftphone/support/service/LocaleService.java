package cz.dorvezo.libsoftphone.support.service;

import androidx.lifecycle.LiveData;

import cz.dorvezo.libsoftphone.support.SDKServices;

import java.util.List;
import java.util.Locale;

/**
 * Keeps two locale sources apart: the app's chosen locales, pushed through appLocaleChanged, and
 * the system locales exposed as LiveData.
 */
public interface LocaleService extends SDKServices.Service {
    /**
     * Called when current app localization has changed.
     * @param locales The new effective app localization
     */
    void appLocaleChanged(List<Locale> locales);

    /**
     * The live data that emits current system locale.
     * @return system locale
     */
    LiveData getCurrentLocales();
}
