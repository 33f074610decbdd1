/*
 * Creates a NumbersDBNotifier from a DispatchersProvider through the DatabaseTransactionsModule.
 * NumbersDBNotifier is an input type of both NumbersDBTransactionFactory and
 * PhoneNumberRepositoryFactory.
 */
package app.di2;

import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatchers.DispatchersProvider;
import javax.inject.Provider;

public final class NumbersDBNotifierFactory implements Factory<NumbersDBNotifier> {
  private final DatabaseTransactionsModule module;

  private final Provider<DispatchersProvider> sessionProvider;

  public NumbersDBNotifierFactory(DatabaseTransactionsModule module,
      Provider<DispatchersProvider> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static NumbersDBNotifierFactory create(DatabaseTransactionsModule module,
      Provider<DispatchersProvider> sessionProvider) {
    return new NumbersDBNotifierFactory(module, sessionProvider);
  }

  public static NumbersDBNotifier proxyProvideNumbersDBNotifier(
      DatabaseTransactionsModule instance, DispatchersProvider session) {
    // A null notifier from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNumbersDBNotifier(session));
  }

  @Override
  public NumbersDBNotifier get() {
    // The dispatchers are fetched on each get(), and no notifier is retained by this class.
    return proxyProvideNumbersDBNotifier(module, sessionProvider.get());
  }
}
