/*
 * Dagger factory that, despite its name, builds a new RingTonePlayer from a Context on every
 * get(). This is the type CallSessionProvider casts from its configProvider.
 */
package app.calls;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class SystemServiceProvider implements Factory {
    private final Provider contextProvider;

    public SystemServiceProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SystemServiceProvider create(Provider contextProvider) {
        return new SystemServiceProvider(contextProvider);
    }

    /**
     * Only wraps the constructor; nothing is cached.
     */
    public static RingTonePlayer provideSystemServices(Context context) {
        return new RingTonePlayer(context);
    }

    @Override
    public RingTonePlayer get() {
        return provideSystemServices((Context) contextProvider.get());
    }
}
