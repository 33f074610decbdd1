/*
 * Supplies a PhoneNumberRepository by passing a NumbersDBTransaction, a NumbersDBNotifier and a
 * DispatchersProvider to the DomainUseCaseModule's providePhoneNumberRepository. Its output type
 * is an input of ContactsSyncServiceFactory and PhoneNumberServiceFactory. Its inputs are the
 * outputs of the database-side factories. All three are resolved inside get(), one call each, and
 * nothing is stored between calls.
 */
package app.di2;

import com.alleren.base.repository.PhoneNumberRepository;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatchers.DispatchersProvider;
import javax.inject.Provider;

public final class PhoneNumberRepositoryFactory implements Factory<PhoneNumberRepository> {
  private final DomainUseCaseModule module;

  private final Provider<NumbersDBTransaction> numbersDBTransactionProvider;

  /**
   * This notifier goes to the repository directly, while NumbersDBTransaction also takes one.
   * Whether both are the same object depends on how the supplying providers are set up, which this
   * class does not control.
   */
  private final Provider<NumbersDBNotifier> numbersDBNotifierProvider;

  /**
   * sessionProvider yields the DispatchersProvider passed as the third argument.
   */
  private final Provider<DispatchersProvider> sessionProvider;

  public PhoneNumberRepositoryFactory(DomainUseCaseModule module,
      Provider<NumbersDBTransaction> numbersDBTransactionProvider,
      Provider<NumbersDBNotifier> numbersDBNotifierProvider,
      Provider<DispatchersProvider> sessionProvider) {
    this.module = module;
    this.numbersDBTransactionProvider = numbersDBTransactionProvider;
    this.numbersDBNotifierProvider = numbersDBNotifierProvider;
    this.sessionProvider = sessionProvider;
  }

  public static PhoneNumberRepositoryFactory create(DomainUseCaseModule module,
      Provider<NumbersDBTransaction> numbersDBTransactionProvider,
      Provider<NumbersDBNotifier> numbersDBNotifierProvider,
      Provider<DispatchersProvider> sessionProvider) {
    return new PhoneNumberRepositoryFactory(module, numbersDBTransactionProvider, numbersDBNotifierProvider, sessionProvider);
  }

  public static PhoneNumberRepository proxyProvidePhoneNumberRepository(DomainUseCaseModule instance,
      NumbersDBTransaction numbersDBTransaction, NumbersDBNotifier numbersDBNotifier,
      DispatchersProvider session) {
    // A null repository from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePhoneNumberRepository(numbersDBTransaction, numbersDBNotifier, session));
  }

  @Override
  public PhoneNumberRepository get() {
    // The transaction, notifier and dispatchers are asked in that order. A throw from one stops
    // the rest and the module call.
    return proxyProvidePhoneNumberRepository(module, numbersDBTransactionProvider.get(), numbersDBNotifierProvider.get(), sessionProvider.get());
  }
}
