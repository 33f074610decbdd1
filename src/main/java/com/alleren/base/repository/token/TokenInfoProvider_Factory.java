/*
 * Creates TokenInfoProvider instances that need no dependencies. create returns one shared factory
 * held by a lazily initialised holder class, but get() still builds a new TokenInfoProvider on
 * every call.
 */
package com.alleren.base.repository.token;

import dagger.internal.Factory;

public final class TokenInfoProvider_Factory implements Factory<TokenInfoProvider> {
    @Override
    public TokenInfoProvider get() {
        return newInstance();
    }

    public static TokenInfoProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TokenInfoProvider newInstance() {
        return new TokenInfoProvider();
    }

    /**
     * The holder class is loaded only on the first create call, which makes the shared factory's
     * creation lazy and thread-safe under JVM class-initialisation rules.
     */
    private static final class InstanceHolder {
        private static final TokenInfoProvider_Factory INSTANCE = new TokenInfoProvider_Factory();
    }
}
