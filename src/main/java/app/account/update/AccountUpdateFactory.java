/*
 * A Dagger factory for AccountSecurityViewModel that keeps two raw providers and, on each get(),
 * pulls one AccountSettingsRepository and one BillingRepository from them to build a fresh view
 * model, caching none.
 */
package app.account.update;

import javax.inject.Provider;

import billing.BillingRepository;
import com.alleren.base.settings.account.AccountSettingsRepository;
import dagger.internal.Factory;

/**
 * Builds a new AccountSecurityViewModel on each get(), from the repository providers.
 */
public final class AccountUpdateFactory implements Factory<AccountSecurityViewModel> {
    private final Provider accountSettingsProvider;
    private final Provider billingProvider;

    public AccountUpdateFactory(Provider accountSettingsProvider, Provider billingProvider) {
        this.accountSettingsProvider = accountSettingsProvider;
        this.billingProvider = billingProvider;
    }

    public static AccountUpdateFactory create(Provider accountSettingsProvider, Provider billingProvider) {
        return new AccountUpdateFactory(accountSettingsProvider, billingProvider);
    }

    @Override
    public AccountSecurityViewModel get() {
        // The providers are raw, so their results are cast; a provider that yields another type
        // fails here with ClassCastException.
        return new AccountSecurityViewModel((AccountSettingsRepository) accountSettingsProvider.get(), (BillingRepository) billingProvider.get());
    }
}
