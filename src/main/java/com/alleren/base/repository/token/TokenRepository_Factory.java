/*
 * Builds TokenRepository instances from six dependencies: the local token source, the
 * authentication service, the token validator, the clock-drift validator, the token info provider
 * and the dispatchers provider. Each is held behind a Dagger Provider. create stores the
 * providers, and every get() call resolves all six in turn and passes them to newInstance. Three
 * of these types, the validators and the info provider, are built by the sibling factories in this
 * package.
 */
package com.alleren.base.repository.token;

import javax.inject.Provider;

import com.alleren.base.repository.http.apis.AuthenticationService;

import dagger.internal.Factory;

import dispatchers.DispatchersProvider;

public final class TokenRepository_Factory implements Factory<TokenRepository> {
    private final Provider<TokenLocalDataSource> tokenLocalDataSourceProvider;
    private final Provider<AuthenticationService> authenticationServiceProvider;
    private final Provider<TokenValidator> tokenValidatorProvider;
    private final Provider<ClockDriftValidator> clockDriftValidatorProvider;
    private final Provider<TokenInfoProvider> tokenInfoProvider;
    private final Provider<DispatchersProvider> dispatchersProvider;

    public TokenRepository_Factory(Provider<TokenLocalDataSource> tokenLocalDataSourceProvider,
            Provider<AuthenticationService> authenticationServiceProvider,
            Provider<TokenValidator> tokenValidatorProvider,
            Provider<ClockDriftValidator> clockDriftValidatorProvider,
            Provider<TokenInfoProvider> tokenInfoProvider,
            Provider<DispatchersProvider> dispatchersProvider) {
        this.tokenLocalDataSourceProvider = tokenLocalDataSourceProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
        this.tokenValidatorProvider = tokenValidatorProvider;
        this.clockDriftValidatorProvider = clockDriftValidatorProvider;
        this.tokenInfoProvider = tokenInfoProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public TokenRepository get() {
        // Each provider's get() is invoked once per call, in constructor-argument order. A
        // provider that builds a new object per call, such as the TokenValidator or
        // TokenInfoProvider factories, gives each repository its own instances.
        return newInstance(tokenLocalDataSourceProvider.get(), authenticationServiceProvider.get(), tokenValidatorProvider.get(), clockDriftValidatorProvider.get(), tokenInfoProvider.get(), dispatchersProvider.get());
    }

    public static TokenRepository_Factory create(
            Provider<TokenLocalDataSource> tokenLocalDataSourceProvider,
            Provider<AuthenticationService> authenticationServiceProvider,
            Provider<TokenValidator> tokenValidatorProvider,
            Provider<ClockDriftValidator> clockDriftValidatorProvider,
            Provider<TokenInfoProvider> tokenInfoProvider,
            Provider<DispatchersProvider> dispatchersProvider) {
        return new TokenRepository_Factory(tokenLocalDataSourceProvider, authenticationServiceProvider, tokenValidatorProvider, clockDriftValidatorProvider, tokenInfoProvider, dispatchersProvider);
    }

    /**
     * Parameter order mirrors the TokenRepository constructor exactly. Reordering one without the
     * other would swap same-typed arguments only if types coincide, but here every parameter has a
     * distinct type.
     */
    public static TokenRepository newInstance(TokenLocalDataSource tokenLocalDataSource,
            AuthenticationService authenticationService, TokenValidator tokenValidator,
            ClockDriftValidator clockDriftValidator, TokenInfoProvider tokenInfoProvider,
            DispatchersProvider dispatchersProvider) {
        return new TokenRepository(tokenLocalDataSource, authenticationService, tokenValidator, clockDriftValidator, tokenInfoProvider, dispatchersProvider);
    }
}
