/*
 * Supplies an AccountsDBTransaction built by DatabaseTransactionsModule around a DaoSession. get()
 * pulls the session from sessionProvider and passes it, with the module, to the static provide
 * method, which rejects a null result with a NullPointerException.
 */
package app.di2;

import javax.inject.Provider;
import com.alleren.base.repository.database.AccountsDBTransaction;
import com.alleren.base.repository.database.DaoSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountsDBTransactionFactory implements Factory<AccountsDBTransaction> {
  private final DatabaseTransactionsModule module;

  private final Provider<DaoSession> sessionProvider;

  public AccountsDBTransactionFactory(DatabaseTransactionsModule module,
      Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static AccountsDBTransactionFactory create(DatabaseTransactionsModule module,
      Provider<DaoSession> sessionProvider) {
    return new AccountsDBTransactionFactory(module, sessionProvider);
  }

  public static AccountsDBTransaction provideAccountsDBTransaction(
      DatabaseTransactionsModule module, DaoSession session) {
    // The module constructs a new AccountsDBTransaction around the given session, so this null
    // check passes as the module stands.
    return Preconditions.checkNotNullFromProvides(module.provideAccountsDBTransaction(session));
  }

  @Override
  public AccountsDBTransaction get() {
    return provideAccountsDBTransaction(module, sessionProvider.get());
  }
}
