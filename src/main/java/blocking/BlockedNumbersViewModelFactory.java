/*
 * Dagger factory that builds a HomePresenter from four providers. It asks each provider again on
 * every get, so every call yields a new presenter, while the providers themselves decide whether
 * the dependencies are shared.
 */
package blocking;

import javax.inject.Provider;

import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.BlockedNumbersDBTransaction;
import com.alleren.base.repository.settings.NumberSettingsRepository;

import dagger.internal.Factory;
import executors.AppExecutors;
import presenter.HomePresenter;

/**
 * Builds a new blocked numbers view model (HomePresenter) on every get call.
 */
public final class BlockedNumbersViewModelFactory implements Factory<HomePresenter> {
  private final Provider<NumberSettingsRepository> repositoryProvider;
  private final Provider<BlockedNumbersDBTransaction> blockedNumbersProvider;
  private final Provider<ContactsManager> contactsManagerProvider;
  private final Provider<AppExecutors> executorsProvider;

  public BlockedNumbersViewModelFactory(Provider<NumberSettingsRepository> repositoryProvider, Provider<BlockedNumbersDBTransaction> blockedNumbersProvider,
      Provider<ContactsManager> contactsManagerProvider, Provider<AppExecutors> executorsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.blockedNumbersProvider = blockedNumbersProvider;
    this.contactsManagerProvider = contactsManagerProvider;
    this.executorsProvider = executorsProvider;
  }

  /**
   * Takes raw Provider types and passes them on unchecked. A provider of the wrong type shows up
   * only as a ClassCastException once get runs.
   */
  public static BlockedNumbersViewModelFactory create(Provider repositoryProvider, Provider blockedNumbersProvider,
      Provider contactsManagerProvider, Provider executorsProvider) {
    return new BlockedNumbersViewModelFactory(repositoryProvider, blockedNumbersProvider, contactsManagerProvider, executorsProvider);
  }

  @Override
  public HomePresenter get() {
    // The argument order must match HomePresenter's constructor: settings repository,
    // blocked-numbers transaction, contacts manager, executors.
    return new HomePresenter(repositoryProvider.get(), blockedNumbersProvider.get(), contactsManagerProvider.get(), executorsProvider.get());
  }
}
