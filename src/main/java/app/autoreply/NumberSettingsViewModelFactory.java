/*
 * Creates a NumberSettingsViewModel from three providers: a settings repository, an AccountManager
 * and a NumbersDBTransaction. Each call to get pulls one instance from every provider and builds a
 * new view model through newInstance, so this factory caches no view model.
 */
package app.autoreply;

import com.alleren.base.number.settings.NumberSettingsViewModel;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.settings.NumberSettingsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NumberSettingsViewModelFactory implements Factory<NumberSettingsViewModel> {
  private final Provider<NumberSettingsRepository> repositoryProvider;

  private final Provider<AccountManager> managerProvider;

  private final Provider<NumbersDBTransaction> transactionProvider;

  public NumberSettingsViewModelFactory(Provider<NumberSettingsRepository> repositoryProvider,
      Provider<AccountManager> managerProvider,
      Provider<NumbersDBTransaction> transactionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
    this.transactionProvider = transactionProvider;
  }

  @Override
  public NumberSettingsViewModel get() {
    // Reads the providers in the order repository, manager, transaction, which matches the
    // parameters of newInstance; if any provider throws, no view model is built.
    return newInstance(repositoryProvider.get(), managerProvider.get(), transactionProvider.get());
  }

  public static NumberSettingsViewModelFactory create(
      Provider<NumberSettingsRepository> repositoryProvider,
      Provider<AccountManager> managerProvider,
      Provider<NumbersDBTransaction> transactionProvider) {
    return new NumberSettingsViewModelFactory(repositoryProvider, managerProvider, transactionProvider);
  }

  /**
   * Takes dependencies that are already resolved and only calls the constructor.
   */
  public static NumberSettingsViewModel newInstance(NumberSettingsRepository repository,
      AccountManager manager, NumbersDBTransaction transaction) {
    return new NumberSettingsViewModel(repository, manager, transaction);
  }
}
