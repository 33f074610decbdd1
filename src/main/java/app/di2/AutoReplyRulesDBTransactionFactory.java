package app.di2;

import Cc.a_2;
import com.alleren.base.repository.database.AutoReplyRulesDBTransaction;
import com.alleren.base.repository.database.DaoSession;
import hc.d_2;
import hc.h_2;

public final class AutoReplyRulesDBTransactionFactory implements d_2<AutoReplyRulesDBTransaction> {
  private final DatabaseTransactionsModule module;

  private final a_2<DaoSession> sessionProvider;

  public AutoReplyRulesDBTransactionFactory(DatabaseTransactionsModule module,
      a_2<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static AutoReplyRulesDBTransactionFactory create(DatabaseTransactionsModule module,
      a_2<DaoSession> sessionProvider) {
    return new AutoReplyRulesDBTransactionFactory(module, sessionProvider);
  }

  public static AutoReplyRulesDBTransaction provideAutoReplyRulesDBTransaction(
      DatabaseTransactionsModule module, DaoSession session) {
    return h_2.f(module.provideAutoReplyRulesDBTransaction(session));
  }

  /**
   * Each get() yields a new AutoReplyRulesDBTransaction, because the module constructs one per
   * call around the session the provider returns now.
   */
  @Override
  public AutoReplyRulesDBTransaction get() {
    return provideAutoReplyRulesDBTransaction(module, sessionProvider.get());
  }
}
