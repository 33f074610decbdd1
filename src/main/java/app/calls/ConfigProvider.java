/*
 * Dagger factory that, despite its name, builds a new AudioRouter on every get() from a Context
 * and an AudioOutputAvailabilityProvider drawn from its two Providers.
 */
package app.calls;

import javax.inject.Provider;

import app.audio.AudioOutputAvailabilityProvider;

import android.content.Context;

import dagger.internal.Factory;

public final class ConfigProvider implements Factory {
    private final Provider contextProvider;
    private final Provider dataProvider;

    public ConfigProvider(Provider contextProvider, Provider dataProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
    }

    public static ConfigProvider create(Provider contextProvider, Provider dataProvider) {
        return new ConfigProvider(contextProvider, dataProvider);
    }

    /**
     * The parameter called dataProvider is the resolved availability object, not a javax Provider.
     * It is passed straight to the AudioRouter constructor.
     */
    public static AudioRouter provideConfig(Context context, AudioOutputAvailabilityProvider dataProvider) {
        return new AudioRouter(context, dataProvider);
    }

    @Override
    public AudioRouter get() {
        return provideConfig((Context) contextProvider.get(), (AudioOutputAvailabilityProvider) dataProvider.get());
    }
}
