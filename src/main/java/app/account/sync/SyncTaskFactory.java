/*
 * Builds SyncStatusViewModel instances from five injected providers. get() asks each provider for
 * one value, casts it to the type the view model needs, and passes all five to the static
 * createSyncTask, which calls the SyncStatusViewModel constructor with them in the same order.
 * create is a static shortcut for the constructor. createSyncTask can also be called directly when
 * the dependencies are already at hand, which skips the providers.
 */
package app.account.sync;

import javax.inject.Provider;

import com.alleren.base.core.platform.sync.SyncManager;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.settings.account.AccountSettingsRepository;
import dagger.internal.Factory;
import dispatchers.DispatchersProvider;

public final class SyncTaskFactory implements Factory {
    /**
     * The providers are raw-typed, so nothing checks what they yield when the factory is built; a
     * provider that returns the wrong type fails only when get() casts its value, with a
     * ClassCastException.
     */
    private final Provider accountManagerProvider;
    private final Provider syncProvider;
    private final Provider accountSettingsProvider;
    private final Provider dispatchersProvider;

    private final Provider dbTransactionProvider;

    public SyncTaskFactory(Provider accountManagerProvider, Provider syncProvider, Provider accountSettingsProvider,
                            Provider dispatchersProvider, Provider dbTransactionProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.syncProvider = syncProvider;
        this.accountSettingsProvider = accountSettingsProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.dbTransactionProvider = dbTransactionProvider;
    }

    public static SyncTaskFactory create(Provider accountManagerProvider, Provider syncProvider, Provider accountSettingsProvider, Provider dispatchersProvider, Provider dbTransactionProvider) {
        return new SyncTaskFactory(accountManagerProvider, syncProvider, accountSettingsProvider, dispatchersProvider, dbTransactionProvider);
    }

    public static SyncStatusViewModel createSyncTask(AccountManager accountManager, SyncManager syncManager, AccountSettingsRepository accountSettingsRepository, DispatchersProvider dispatchersProvider, NumbersDBTransaction transaction) {
        return new SyncStatusViewModel(accountManager, syncManager, accountSettingsRepository, dispatchersProvider, transaction);
    }

    @Override
    public SyncStatusViewModel get() {
        // Each call asks all five providers again, so whether two view models share a dependency
        // depends on what each provider hands back.
        return createSyncTask((AccountManager) this.accountManagerProvider.get(), (SyncManager) this.syncProvider.get(), (AccountSettingsRepository) this.accountSettingsProvider.get(), (DispatchersProvider) this.dispatchersProvider.get(), (NumbersDBTransaction) this.dbTransactionProvider.get());
    }
}
