package app.calls;

import Cc.a_2;

import app.coroutines.DispatchersProvider;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.database.AccountsDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.http.apis.BaseApiManager;

import hc.d_2;

/**
 * Each get() builds a new SipRegistrationService, and no instance is held between calls.
 */
public final class AccountSyncProvider implements d_2 {
    private final a_2 apiProvider;
    private final a_2 eventsProvider;
    private final a_2 transactionProvider;
    private final a_2 accountProvider;
    private final a_2 numbersProvider;

    public AccountSyncProvider(
            a_2 apiProvider,
            a_2 eventsProvider,
            a_2 transactionProvider,
            a_2 accountProvider,
            a_2 numbersProvider
    ) {
        this.apiProvider = apiProvider;
        this.eventsProvider = eventsProvider;
        this.transactionProvider = transactionProvider;
        this.accountProvider = accountProvider;
        this.numbersProvider = numbersProvider;
    }

    public static AccountSyncProvider create(a_2 apiProvider, a_2 eventsProvider, a_2 transactionProvider, a_2 accountProvider, a_2 numbersProvider) {
        return new AccountSyncProvider(apiProvider, eventsProvider, transactionProvider, accountProvider, numbersProvider);
    }

    /**
     * The DispatchersProvider is passed second, between the BaseApiManager and the
     * AccountsDBTransaction.
     */
    public static SipRegistrationService provideAccountSession(BaseApiManager manager, DispatchersProvider events, AccountsDBTransaction transaction, AccountManager account, NumbersDBTransaction numbersDBTransaction) {
        return new SipRegistrationService(manager, events, transaction, account, numbersDBTransaction);
    }

    @Override
    public SipRegistrationService get() {
        // Two sources yield different database transactions: transactionProvider the
        // AccountsDBTransaction and numbersProvider the NumbersDBTransaction. Swapping them
        // compiles and fails only at these casts.
        return provideAccountSession(
                (BaseApiManager) apiProvider.get(),
                (DispatchersProvider) eventsProvider.get(),
                (AccountsDBTransaction) transactionProvider.get(),
                (AccountManager) accountProvider.get(),
                (NumbersDBTransaction) numbersProvider.get()
        );
    }
}
