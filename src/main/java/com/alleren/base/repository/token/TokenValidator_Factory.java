/*
 * Builds TokenValidator instances around a TokenInfoProvider taken from a Dagger Provider. get()
 * resolves that provider on each call, so with the TokenInfoProvider factory each validator gets
 * its own new info provider.
 */
package com.alleren.base.repository.token;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TokenValidator_Factory implements Factory<TokenValidator> {
    private final Provider<TokenInfoProvider> tokenInfoProvider;

    public TokenValidator_Factory(Provider<TokenInfoProvider> tokenInfoProvider) {
        this.tokenInfoProvider = tokenInfoProvider;
    }

    @Override
    public TokenValidator get() {
        return newInstance(tokenInfoProvider.get());
    }

    public static TokenValidator_Factory create(Provider<TokenInfoProvider> tokenInfoProvider) {
        return new TokenValidator_Factory(tokenInfoProvider);
    }

    public static TokenValidator newInstance(TokenInfoProvider tokenInfoProvider) {
        return new TokenValidator(tokenInfoProvider);
    }
}
