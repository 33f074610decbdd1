/*
 * Dagger factory for SipRegistrationService. It holds five Providers, and on every get() it pulls
 * one value from each and casts them to the API manager, dispatchers, accounts transaction,
 * account manager and numbers transaction types. It then builds a new service from these values.
 * Nothing is cached, so each get() yields a distinct instance and calls each Provider once.
 */
package app.calls;

import javax.inject.Provider;

import dispatchers.DispatchersProvider;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.database.AccountsDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.http.apis.BaseApiManager;

import dagger.internal.Factory;

public final class AccountSyncProvider implements Factory {
    private final Provider apiProvider;
    private final Provider eventsProvider;
    private final Provider transactionProvider;
    private final Provider accountProvider;
    private final Provider numbersProvider;

    public AccountSyncProvider(
            Provider apiProvider,
            Provider eventsProvider,
            Provider transactionProvider,
            Provider accountProvider,
            Provider numbersProvider
    ) {
        this.apiProvider = apiProvider;
        this.eventsProvider = eventsProvider;
        this.transactionProvider = transactionProvider;
        this.accountProvider = accountProvider;
        this.numbersProvider = numbersProvider;
    }

    public static AccountSyncProvider create(Provider apiProvider, Provider eventsProvider, Provider transactionProvider, Provider accountProvider, Provider numbersProvider) {
        return new AccountSyncProvider(apiProvider, eventsProvider, transactionProvider, accountProvider, numbersProvider);
    }

    /**
     * Static form used by get(). The argument order matches the service constructor, which is why
     * the value from eventsProvider arrives as the DispatchersProvider.
     */
    public static SipRegistrationService provideAccountSession(BaseApiManager manager, DispatchersProvider events, AccountsDBTransaction transaction, AccountManager account, NumbersDBTransaction numbersDBTransaction) {
        return new SipRegistrationService(manager, events, transaction, account, numbersDBTransaction);
    }

    @Override
    public SipRegistrationService get() {
        // A Provider bound to the wrong type fails here with ClassCastException rather than when
        // this factory is constructed.
        return provideAccountSession(
                (BaseApiManager) apiProvider.get(),
                (DispatchersProvider) eventsProvider.get(),
                (AccountsDBTransaction) transactionProvider.get(),
                (AccountManager) accountProvider.get(),
                (NumbersDBTransaction) numbersProvider.get()
        );
    }
}
