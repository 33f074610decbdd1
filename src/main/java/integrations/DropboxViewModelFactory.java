/*
 * Supplies DropboxViewModel instances to Dagger. The factory stores three providers: the settings
 * repository, the numbers transaction and the account integrations transaction. On each get() it
 * reads all three, casts them and hands them to newDropboxViewModel, which calls the view model
 * constructor in that same order.
 */
package integrations;

import javax.inject.Provider;

import com.alleren.base.repository.database.AccountIntegrationsDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.settings.NumberSettingsRepository;

import dagger.internal.Factory;

public final class DropboxViewModelFactory implements Factory {
  private final Provider repositoryProvider;

  private final Provider numbersTransactionProvider;

  private final Provider accountIntegrationsProvider;

  /**
   * Only stores the providers. Nothing is read from them until get() runs.
   */
  public DropboxViewModelFactory(Provider repositoryProvider, Provider numbersTransactionProvider, Provider accountIntegrationsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.numbersTransactionProvider = numbersTransactionProvider;
    this.accountIntegrationsProvider = accountIntegrationsProvider;
  }

  public static DropboxViewModelFactory create(Provider repositoryProvider,
      Provider numbersTransactionProvider, Provider accountIntegrationsProvider) {
    return new DropboxViewModelFactory(repositoryProvider, numbersTransactionProvider, accountIntegrationsProvider);
  }

  /**
   * Parameter order matches DropboxViewModel's constructor, which passes the repository to
   * BaseNumberViewModel and keeps the other two for its own use.
   */
  public static DropboxViewModel newDropboxViewModel(NumberSettingsRepository repository,
      NumbersDBTransaction numbersTransaction, AccountIntegrationsDBTransaction accountIntegrations) {
    return new DropboxViewModel(repository, numbersTransaction, accountIntegrations);
  }

  /**
   * Builds a new view model on every call. A provider that yields another type throws
   * ClassCastException here.
   */
  @Override
  public DropboxViewModel get() {
    return newDropboxViewModel((NumberSettingsRepository) repositoryProvider.get(),
        (NumbersDBTransaction) numbersTransactionProvider.get(),
        (AccountIntegrationsDBTransaction) accountIntegrationsProvider.get());
  }
}
