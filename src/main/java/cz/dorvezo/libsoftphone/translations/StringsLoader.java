package cz.dorvezo.libsoftphone.translations;

import androidx.annotation.NonNull;

import cz.dorvezo.commons.Disposable;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Supplies localized strings for a ranked locale list and tells listeners when the cached strings
 * are dropped.
 */
public interface StringsLoader {
    /**
     * The locales are ranked descending by their priority, e.g. the locale on the first position
     * takes precedence.
     *
     * @param locale language preference list that translations should be translated to.
     * @param name    the identifier of the string to be translated.
     * @return The translated string or null, if no string for this name exists.
     */
    String getText(@NonNull List<Locale> locale, @NonNull String name);

    /**
     * Uses the same locale ranking as getText; the quantity selects the plural form. Null means no
     * string exists.
     */
    String getQuantityText(@NonNull List<Locale> locale, @NonNull String name, int quantity);

    /**
     * Retrieve set of languages for which app can provide localized strings.
     *
     * @return A set of supported locales.
     */
    Set<Locale> getSupportedLocales();

    /**
     * Purge all cached strings and notify the reset listeners.
     */
    void reset();

    /**
     * Disposing the returned handle unregisters the listener.
     */
    Disposable addOnResetListener(StringsLoaderResetListener listener);

    @FunctionalInterface
    interface StringsLoaderResetListener {
        void onStringsLoaderReset();
    }
}
