package app.promotions;

import com.alleren.base.repository.AccountManager;

import com.alleren.base.settings.account.AccountSettingsRepository;

/**
 * Every get() builds a new AccountMarketingViewModel; nothing is cached here.
 */
public final class AccountViewModelFactory implements hc.d_2 {

    private final Cc.a_2 managerProvider;
    private final Cc.a_2 settingsProvider;

    public AccountViewModelFactory(Cc.a_2 managerProvider, Cc.a_2 settingsProvider) {
        this.managerProvider = managerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static AccountViewModelFactory create(Cc.a_2 managerProvider, Cc.a_2 settingsProvider) {
        return new AccountViewModelFactory(managerProvider, settingsProvider);
    }

    /**
     * Lets callers that already hold both dependencies skip the providers.
     */
    public static AccountMarketingViewModel newInstance(AccountManager repository, AccountSettingsRepository settingsRepository) {
        return new AccountMarketingViewModel(repository, settingsRepository);
    }

    @Override
    public AccountMarketingViewModel get() {
        // Both providers are read on each call. If a provider yields the wrong type, this fails
        // with ClassCastException.
        return newInstance((AccountManager) managerProvider.get(), (AccountSettingsRepository) settingsProvider.get());
    }
}
