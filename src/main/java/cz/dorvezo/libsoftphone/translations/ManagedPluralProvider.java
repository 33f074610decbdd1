/*
 * Answers plural-category queries for a language tag and a count, and maps the category from
 * PluralRulesCompat to an int code. Tags that are not among the JVM's available locales fall back
 * to Other.
 */
package cz.dorvezo.libsoftphone.translations;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.JNI;
import cz.dorvezo.ali.Log;
import cz.dorvezo.commons.ref.Lazy;
import cz.dorvezo.libsoftphone.compat.PluralRulesCompat;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

public class ManagedPluralProvider {
    private static final Log LOG = new Log(ManagedPluralProvider.class);

    private static final Lazy<Locale> UNDEF_LOCALE =
        Lazy.of(() -> Locale.forLanguageTag(""));

    /**
     * Built once on first use. The locale parsed from an empty tag is left out, so an empty lang
     * never counts as valid.
     */
    private static final Lazy<Set<Locale>> AVAILABLE_LOCALES =
        Lazy.of(() -> Arrays.stream(Locale.getAvailableLocales())
            .filter(l -> !UNDEF_LOCALE.get().equals(l)).collect(Collectors.toSet()));

    private static boolean isValid(Locale locale) {
        // Locale.equals compares every field, so a tag must match an available locale exactly,
        // including country and variant.
        return AVAILABLE_LOCALES.get().contains(locale);
    }

    private static int toNative(@NonNull PluralRulesCompat.Quantity plural) {
        // Example: Few maps to 3, while Other and any unlisted value map to 5.
        switch (plural) {
            case Zero:
                return 0;
            case One:
                return 1;
            case Two:
                return 2;
            case Few:
                return 3;
            case Many:
                return 4;
            case Other:
            default:
                return 5;
        }
    }

    @JNI
    private static int resolvePluralForCount(String lang, int count) {
        final Locale locale = Locale.forLanguageTag(lang);
        if (!isValid(locale)) {
            LOG.fail("Unknown language tag " + lang);
            return toNative(PluralRulesCompat.Quantity.Other);
        }

        return toNative(PluralRulesCompat.getInstance().getQuantity(locale, count));
    }
}
