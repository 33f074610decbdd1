/*
 * Builds TokenLocalDataSource instances around a SharedPreferences supplied by a Dagger Provider.
 * get() resolves the provider on each call and passes the preferences to newInstance, so the data
 * source sees whichever SharedPreferences instance the provider returns.
 */
package com.alleren.base.repository.token;

import javax.inject.Provider;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class TokenLocalDataSource_Factory implements Factory<TokenLocalDataSource> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public TokenLocalDataSource_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public TokenLocalDataSource get() {
        return newInstance(sharedPreferencesProvider.get());
    }

    public static TokenLocalDataSource_Factory create(
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new TokenLocalDataSource_Factory(sharedPreferencesProvider);
    }

    public static TokenLocalDataSource newInstance(SharedPreferences sharedPreferences) {
        return new TokenLocalDataSource(sharedPreferences);
    }
}
