package app.di2;

import Cc.a_2;
import com.alleren.base.repository.database.AccountsDBTransaction;
import com.alleren.base.repository.database.DaoSession;
import hc.d_2;
import hc.h_2;

public final class AccountsDBTransactionFactory implements d_2<AccountsDBTransaction> {
  private final DatabaseTransactionsModule module;

  private final a_2<DaoSession> sessionProvider;

  public AccountsDBTransactionFactory(DatabaseTransactionsModule module,
      a_2<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static AccountsDBTransactionFactory create(DatabaseTransactionsModule module,
      a_2<DaoSession> sessionProvider) {
    return new AccountsDBTransactionFactory(module, sessionProvider);
  }

  public static AccountsDBTransaction provideAccountsDBTransaction(
      DatabaseTransactionsModule module, DaoSession session) {
    return h_2.f(module.provideAccountsDBTransaction(session));
  }

  /**
   * Each get() yields a new AccountsDBTransaction, because the module constructs one per call
   * around the session returned now.
   */
  @Override
  public AccountsDBTransaction get() {
    return provideAccountsDBTransaction(module, sessionProvider.get());
  }
}
