package app.calls;

import Cc.a_2;

import app.audio.AudioOutputAvailabilityProvider;

import android.content.Context;

import hc.d_2;

/**
 * Each get() builds a new AudioRouter, and this class keeps no instance.
 */
public final class ConfigProvider implements d_2 {
    private final a_2 contextProvider;
    private final a_2 dataProvider;

    public ConfigProvider(a_2 contextProvider, a_2 dataProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
    }

    public static ConfigProvider create(a_2 contextProvider, a_2 dataProvider) {
        return new ConfigProvider(contextProvider, dataProvider);
    }

    public static AudioRouter provideConfig(Context context, AudioOutputAvailabilityProvider dataProvider) {
        return new AudioRouter(context, dataProvider);
    }

    @Override
    public AudioRouter get() {
        // dataProvider must yield an AudioOutputAvailabilityProvider; any other type throws
        // ClassCastException here.
        return provideConfig((Context) contextProvider.get(), (AudioOutputAvailabilityProvider) dataProvider.get());
    }
}
