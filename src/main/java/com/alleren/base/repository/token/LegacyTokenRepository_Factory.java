/*
 * Builds LegacyTokenRepository instances from an AccountManager, an AccountsDBTransaction, an
 * AuthenticationService and a TokenLocalDataSource, each held behind a Dagger Provider. create
 * stores the four providers. Each get() call then resolves all four and passes them to
 * newInstance, which calls the repository constructor in the same argument order.
 */
package com.alleren.base.repository.token;

import javax.inject.Provider;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.database.AccountsDBTransaction;
import com.alleren.base.repository.http.apis.AuthenticationService;

import dagger.internal.Factory;

public final class LegacyTokenRepository_Factory implements Factory<LegacyTokenRepository> {
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<AccountsDBTransaction> accountsDBTransactionProvider;
    private final Provider<AuthenticationService> authenticationServiceProvider;
    private final Provider<TokenLocalDataSource> tokenLocalDataSourceProvider;

    public LegacyTokenRepository_Factory(Provider<AccountManager> accountManagerProvider,
            Provider<AccountsDBTransaction> accountsDBTransactionProvider,
            Provider<AuthenticationService> authenticationServiceProvider,
            Provider<TokenLocalDataSource> tokenLocalDataSourceProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.accountsDBTransactionProvider = accountsDBTransactionProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
        this.tokenLocalDataSourceProvider = tokenLocalDataSourceProvider;
    }

    @Override
    public LegacyTokenRepository get() {
        // Providers are resolved here rather than when the factory is built, so each get() sees
        // whatever the providers return at that moment. Scoping is up to the providers themselves.
        return newInstance(accountManagerProvider.get(), accountsDBTransactionProvider.get(), authenticationServiceProvider.get(), tokenLocalDataSourceProvider.get());
    }

    public static LegacyTokenRepository_Factory create(
            Provider<AccountManager> accountManagerProvider,
            Provider<AccountsDBTransaction> accountsDBTransactionProvider,
            Provider<AuthenticationService> authenticationServiceProvider,
            Provider<TokenLocalDataSource> tokenLocalDataSourceProvider) {
        return new LegacyTokenRepository_Factory(accountManagerProvider, accountsDBTransactionProvider, authenticationServiceProvider, tokenLocalDataSourceProvider);
    }

    /**
     * Parameter order must match the LegacyTokenRepository constructor. Adding or removing a
     * dependency means changing the fields, both constructors, create, get and this method
     * together.
     */
    public static LegacyTokenRepository newInstance(AccountManager accountManager,
            AccountsDBTransaction accountsDBTransaction,
            AuthenticationService authenticationService,
            TokenLocalDataSource tokenLocalDataSource) {
        return new LegacyTokenRepository(accountManager, accountsDBTransaction, authenticationService, tokenLocalDataSource);
    }
}
