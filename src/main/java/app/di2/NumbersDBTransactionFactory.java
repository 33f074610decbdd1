/*
 * Builds a NumbersDBTransaction from a DaoSession and a NumbersDBNotifier through the
 * DatabaseTransactionsModule's provideNumbersDBTransaction. Its two inputs are the output types of
 * DaoSessionFactory and NumbersDBNotifierFactory. Both are resolved only when get() is called.
 */
package app.di2;

import com.alleren.base.repository.database.DaoSession;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NumbersDBTransactionFactory implements Factory<NumbersDBTransaction> {
  private final DatabaseTransactionsModule module;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Supplies the notifier handed to the transaction. The same notifier type is also a direct input
   * of PhoneNumberRepository.
   */
  private final Provider<NumbersDBNotifier> numbersDBNotifierProvider;

  public NumbersDBTransactionFactory(DatabaseTransactionsModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<NumbersDBNotifier> numbersDBNotifierProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.numbersDBNotifierProvider = numbersDBNotifierProvider;
  }

  public static NumbersDBTransactionFactory create(DatabaseTransactionsModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<NumbersDBNotifier> numbersDBNotifierProvider) {
    return new NumbersDBTransactionFactory(module, daoSessionProvider, numbersDBNotifierProvider);
  }

  public static NumbersDBTransaction proxyProvideNumbersDBTransaction(
      DatabaseTransactionsModule instance, DaoSession daoSession,
      NumbersDBNotifier numbersDBNotifier) {
    // If the module returns null, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNumbersDBTransaction(daoSession, numbersDBNotifier));
  }

  @Override
  public NumbersDBTransaction get() {
    // The session is requested before the notifier. Each get() builds through the module again
    // with fresh provider calls.
    return proxyProvideNumbersDBTransaction(module, daoSessionProvider.get(), numbersDBNotifierProvider.get());
  }
}
