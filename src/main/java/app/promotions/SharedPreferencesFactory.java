/*
 * Builds an AppRaterPrefs from SharedPreferences and a BrazeManager. create only wraps the two
 * providers. Each get() takes one value from each provider and passes them to newInstance, which
 * constructs a new AppRaterPrefs on every call.
 */
package app.promotions;

import app.analytics.BrazeManager;

import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements dagger.internal.Factory {
    private final javax.inject.Provider preferencesProvider;
    private final javax.inject.Provider repositoryProvider;

    public SharedPreferencesFactory(javax.inject.Provider preferencesProvider, javax.inject.Provider repositoryProvider) {
        this.preferencesProvider = preferencesProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SharedPreferencesFactory create(javax.inject.Provider preferencesProvider, javax.inject.Provider repositoryProvider) {
        return new SharedPreferencesFactory(preferencesProvider, repositoryProvider);
    }

    public static AppRaterPrefs newInstance(SharedPreferences preferences, BrazeManager repository) {
        return new AppRaterPrefs(preferences, repository);
    }

    @Override
    public AppRaterPrefs get() {
        // The providers are raw, so these casts fail at run time if a provider yields another
        // type.
        return newInstance((SharedPreferences) preferencesProvider.get(), (BrazeManager) repositoryProvider.get());
    }
}
