/*
 * Builds an AccountMarketingViewModel from two providers. The constructor and create only store
 * the providers. Each get() call takes one AccountManager and one AccountSettingsRepository and
 * passes them to newInstance, which calls the view model constructor.
 */
package app.promotions;

import com.alleren.base.repository.AccountManager;

import com.alleren.base.settings.account.AccountSettingsRepository;

public final class AccountViewModelFactory implements dagger.internal.Factory {

    private final javax.inject.Provider managerProvider;
    private final javax.inject.Provider settingsProvider;

    public AccountViewModelFactory(javax.inject.Provider managerProvider, javax.inject.Provider settingsProvider) {
        this.managerProvider = managerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static AccountViewModelFactory create(javax.inject.Provider managerProvider, javax.inject.Provider settingsProvider) {
        return new AccountViewModelFactory(managerProvider, settingsProvider);
    }

    public static AccountMarketingViewModel newInstance(AccountManager repository, AccountSettingsRepository settingsRepository) {
        return new AccountMarketingViewModel(repository, settingsRepository);
    }

    @Override
    public AccountMarketingViewModel get() {
        // The providers are raw, so these casts are checked only at run time; a provider that
        // supplies another type fails here with ClassCastException.
        return newInstance((AccountManager) managerProvider.get(), (AccountSettingsRepository) settingsProvider.get());
    }
}
