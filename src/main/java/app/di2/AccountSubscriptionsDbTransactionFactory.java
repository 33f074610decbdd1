package app.di2;

import Cc.a_2;
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;
import com.alleren.base.repository.database.DaoSession;
import hc.d_2;
import hc.h_2;

public final class AccountSubscriptionsDbTransactionFactory implements d_2<AccountSubscriptionsDbTransaction> {
  private final DatabaseTransactionsModule module;

  private final a_2<DaoSession> sessionProvider;

  public AccountSubscriptionsDbTransactionFactory(DatabaseTransactionsModule module,
      a_2<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static AccountSubscriptionsDbTransactionFactory create(DatabaseTransactionsModule module,
      a_2<DaoSession> sessionProvider) {
    return new AccountSubscriptionsDbTransactionFactory(module, sessionProvider);
  }

  public static AccountSubscriptionsDbTransaction provideAccountSubscriptionsDbTransaction(
      DatabaseTransactionsModule module, DaoSession session) {
    return h_2.f(module.provideAccountSubscriptionsDbTransaction(session));
  }

  /**
   * The session provider is consulted on every get(). The module then builds a new transaction
   * around whichever session that provider returns.
   */
  @Override
  public AccountSubscriptionsDbTransaction get() {
    return provideAccountSubscriptionsDbTransaction(module, sessionProvider.get());
  }
}
