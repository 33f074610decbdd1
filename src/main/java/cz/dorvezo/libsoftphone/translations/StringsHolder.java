package cz.dorvezo.libsoftphone.translations;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;
import cz.dorvezo.commons.Disposable;
import cz.dorvezo.commons.collections.LazyMap;
import cz.dorvezo.libsoftphone.compat.ResourcesCompat;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

/**
 * Memoizes native lookups by name, then by locale list, with leastRecentlyUsed size 1. Plurals add
 * a third level by quantity, with size 10.
 */
public class StringsHolder implements StringsLoader {
    private static final Log LOG = new Log(StringsHolder.class);

    private final Map<String/*name*/, Map<List<Locale>/*locale*/, String /*string*/>> mSingulars = LazyMap.empty(
        (name) -> LazyMap.leastRecentlyUsed(1, l -> NativeTranslations.get(l, name))
    );

    /**
     * Note: The inner integer key is the quantity
     */
    private final Map<String/*name*/, Map<List<Locale>/*locale*/, Map<Integer /*quantity*/, String /*string*/>>> mPlurals = LazyMap.empty(
        (name) -> LazyMap.leastRecentlyUsed(
            1,
            l -> LazyMap.leastRecentlyUsed(
                10, q -> NativeTranslations.getQuantity(l, name, q)
            )
        )
    );

    private final Set<StringsLoaderResetListener> mOnResetListeners = new LinkedHashSet<>();

    public StringsHolder() {
        initialize();
    }

    private void addDefaultSingular(@NonNull String name, Function<List<Locale>, String> valueFactory) {
        // This replaces the lazily created entry, so these names never reach NativeTranslations.
        mSingulars.put(name, LazyMap.leastRecentlyUsed(1, valueFactory));
    }

    private void dispatchOnReset() {
        // Iterating over a copy lets a listener dispose itself during dispatch without a
        // ConcurrentModificationException.
        for (StringsLoaderResetListener listener : new LinkedHashSet<>(mOnResetListeners)) {
            listener.onStringsLoaderReset();
        }
    }

    /**
     * Registers the default values which are not provided by the native translations.
     */
    private void initialize() {
        addDefaultSingular("application_id", (list) -> AndroidUtil.getApplicationId());

        // getBackgroundPermissionOptionLabel exists only from R. Below that, the name falls
        // through to the native lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            addDefaultSingular("bg_permission_option_label", (list) -> {
                final Context context = AndroidUtil.getContext();
                // The label is read from a context switched to the requested locales, so it
                // matches the requested language.
                return ResourcesCompat.getInstance().changeLocale(context, list)
                        .getPackageManager()
                        .getBackgroundPermissionOptionLabel().toString();
            });
        }
    }

    @Override
    public Disposable addOnResetListener(StringsLoaderResetListener listener) {
        // Listeners are kept in a set, so adding the same listener twice registers it once.
        this.mOnResetListeners.add(listener);
        return Disposable
            .fromRunnable(() -> mOnResetListeners.remove(listener));
    }

    public String getQuantityText(@NonNull List<Locale> locale, @NonNull String name, int quantity) {
        Objects.requireNonNull(locale, "locale is null");
        Objects.requireNonNull(name, "name is null");

        final Map<List<Locale>, Map<Integer, String>> strings = mPlurals.get(name);
        if (strings == null) {
            return null;
        }

        final Map<Integer, String> quantities = strings.get(locale);
        if (quantities == null) {
            return null;
        }
        return quantities.get(quantity);
    }

    /**
     * Retrieve set of languages for which app can provide localized strings.
     *
     * @return A set of supported locales.
     */
    public Set<Locale> getSupportedLocales() {
        final Set<Locale> locales = NativeTranslations.getSupportedLocales();
        // Fall back to the default locale when the native translations are not available.
        return locales != null ? locales : Collections.singleton(Locale.getDefault());
    }

    /**
     * The locales are ranked descending by their priority, e.g. the locale on the first position
     * takes precedence.
     *
     * @param locale language preference list that translations should be translated to.
     * @param name    the identifier of the string to be translated.
     * @return The translated string or null, if no string for this name exists.
     */
    public String getText(@NonNull List<Locale> locale, @NonNull String name) {
        Objects.requireNonNull(locale, "locale is null");
        Objects.requireNonNull(name, "name is null");

        final Map<List<Locale>, String> strings = mSingulars.get(name);
        return strings == null ? null : strings.get(locale);
    }

    /**
     * Purge all cached strings, register the default values again and notify the reset listeners.
     */
    public void reset() {
        // Caches are cleared and the defaults re-registered before listeners run, so reloads
        // inside a listener already see the defaults.
        mSingulars.clear();
        mPlurals.clear();
        initialize();

        dispatchOnReset();
    }
}
