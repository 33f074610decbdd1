package integrations;

import Cc.a_2;

import com.alleren.base.repository.database.AccountIntegrationsDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.settings.NumberSettingsRepository;

import hc.d_2;

/**
 * Builds a new DropboxViewModel on every get call from three providers. No instance is cached
 * here.
 */
public final class DropboxViewModelFactory implements d_2 {
  private final a_2 repositoryProvider;

  private final a_2 numbersTransactionProvider;

  private final a_2 accountIntegrationsProvider;

  /**
   * Providers are stored unresolved and are read only in get, so each dependency is fetched again
   * for every view model built.
   */
  public DropboxViewModelFactory(a_2 repositoryProvider, a_2 numbersTransactionProvider, a_2 accountIntegrationsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.numbersTransactionProvider = numbersTransactionProvider;
    this.accountIntegrationsProvider = accountIntegrationsProvider;
  }

  public static DropboxViewModelFactory create(a_2 repositoryProvider,
      a_2 numbersTransactionProvider, a_2 accountIntegrationsProvider) {
    return new DropboxViewModelFactory(repositoryProvider, numbersTransactionProvider, accountIntegrationsProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already has, without the
   * providers.
   */
  public static DropboxViewModel newDropboxViewModel(NumberSettingsRepository repository,
      NumbersDBTransaction numbersTransaction, AccountIntegrationsDBTransaction accountIntegrations) {
    return new DropboxViewModel(repository, numbersTransaction, accountIntegrations);
  }

  @Override
  public DropboxViewModel get() {
    // Provider results are cast, so a provider returning another type fails here with
    // ClassCastException.
    return newDropboxViewModel((NumberSettingsRepository) repositoryProvider.get(),
        (NumbersDBTransaction) numbersTransactionProvider.get(),
        (AccountIntegrationsDBTransaction) accountIntegrationsProvider.get());
  }
}
