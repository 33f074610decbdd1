package app.calls;

import Cc.a_2;

import android.content.Context;

import hc.d_2;

/**
 * Each get() builds a new RingTonePlayer from the supplied Context alone, and nothing is cached.
 */
public final class SystemServiceProvider implements d_2 {
    private final a_2 contextProvider;

    public SystemServiceProvider(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SystemServiceProvider create(a_2 contextProvider) {
        return new SystemServiceProvider(contextProvider);
    }

    public static RingTonePlayer provideSystemServices(Context context) {
        return new RingTonePlayer(context);
    }

    @Override
    public RingTonePlayer get() {
        return provideSystemServices((Context) contextProvider.get());
    }
}
