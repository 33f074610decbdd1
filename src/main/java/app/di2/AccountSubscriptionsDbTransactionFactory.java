/*
 * Supplies an AccountSubscriptionsDbTransaction by fetching a DaoSession from its provider on each
 * get() and passing it, with the module, to the static provide method, which calls
 * DatabaseTransactionsModule and turns a null result into a NullPointerException.
 */
package app.di2;

import javax.inject.Provider;
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;
import com.alleren.base.repository.database.DaoSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountSubscriptionsDbTransactionFactory implements Factory<AccountSubscriptionsDbTransaction> {
  private final DatabaseTransactionsModule module;

  private final Provider<DaoSession> sessionProvider;

  public AccountSubscriptionsDbTransactionFactory(DatabaseTransactionsModule module,
      Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static AccountSubscriptionsDbTransactionFactory create(DatabaseTransactionsModule module,
      Provider<DaoSession> sessionProvider) {
    return new AccountSubscriptionsDbTransactionFactory(module, sessionProvider);
  }

  public static AccountSubscriptionsDbTransaction provideAccountSubscriptionsDbTransaction(
      DatabaseTransactionsModule module, DaoSession session) {
    return Preconditions.checkNotNullFromProvides(module.provideAccountSubscriptionsDbTransaction(session));
  }

  @Override
  public AccountSubscriptionsDbTransaction get() {
    // sessionProvider is queried on every call, so whether two transactions share a session
    // depends on how that provider behaves, not on this class.
    return provideAccountSubscriptionsDbTransaction(module, sessionProvider.get());
  }
}
