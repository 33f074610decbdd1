/*
 * Static bridge to the native translation code. Before each native call, Java locale lists become
 * arrays of BCP 47 tags in priority order, and native tag lists are parsed back into Locales.
 * Lookups and getSupportedLocales return null while AndroidUtil reports no context. localesChanged
 * instead calls straight through and ignores UnsatisfiedLinkError.
 */
package cz.dorvezo.libsoftphone.translations;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.JNI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public final class NativeTranslations {
    /**
     * The constructor is private; only the static members are used.
     */
    private NativeTranslations() {}

    @JNI
    private static native String getNative(String[] locales, String key);

    @JNI
    private static native String getQuantityNative(String[] locales, String key, int quantity);

    @JNI
    private static native void localeChangedNative(String[] locales);

    @JNI
    private static native ArrayList<String> getSupportedLocalesNative();

    public static String get(List<Locale> locales, String key) {
        if (!isLibraryLoaded()) {
            return null;
        }
        return getNative(localesToNative(locales), key);
    }

    public static String getQuantity(List<Locale> locales, String key, int quantity) {
        if (!isLibraryLoaded()) {
            return null;
        }
        return getQuantityNative(localesToNative(locales), key, quantity);
    }

    /**
     * This is not gated by isLibraryLoaded, so locale updates are always attempted, and a missing
     * native binding is ignored.
     */
    public static void localesChanged(@NonNull List<Locale> locales) {
        try {
            localeChangedNative(localesToNative(locales));
        } catch (final UnsatisfiedLinkError er) {
            // the native library is not loaded,
            // ignore
        }
    }

    /**
     * Asks the native code to provide the list of locales for which any string is defined
     *
     * @return the {@link Set} of {@link Locale}, defined.
     */
    public static Set<Locale> getSupportedLocales() {
        if (!isLibraryLoaded()) {
            return null;
        }

        // A null result from native code is passed on as null rather than as an empty set.
        final Collection<String> supportedLocalesNative = getSupportedLocalesNative();
        if (supportedLocalesNative == null) {
            return null;
        }

        // Duplicate tags collapse into one Locale in the returned set.
        return supportedLocalesNative.stream()
            .map(NativeTranslations::localeFromNative)
            .collect(Collectors.toSet());
    }


    private static boolean isLibraryLoaded() {
        return AndroidUtil.hasContext();
    }

    @NonNull
    private static Locale localeFromNative(@NonNull String locale) {
        Objects.requireNonNull(locale, "locale is null");

        return Locale.forLanguageTag(locale);
    }

    @NonNull
    private static String[] localesToNative(@NonNull List<Locale> locale) {
        Objects.requireNonNull(locale, "locale is null");

        // Order is kept: for example, [Locale("cs","CZ"), Locale.ENGLISH] becomes {"cs-CZ", "en"}.
        return locale.stream().map(Locale::toLanguageTag).toArray(String[]::new);
    }
}
