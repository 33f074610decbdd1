/*
 * Supplies an AutoReplyRulesDBTransaction: on each get() it takes a DaoSession from
 * sessionProvider, and the static provide method has DatabaseTransactionsModule wrap that session,
 * failing with NullPointerException if the module returns null.
 */
package app.di2;

import javax.inject.Provider;
import com.alleren.base.repository.database.AutoReplyRulesDBTransaction;
import com.alleren.base.repository.database.DaoSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AutoReplyRulesDBTransactionFactory implements Factory<AutoReplyRulesDBTransaction> {
  private final DatabaseTransactionsModule module;

  private final Provider<DaoSession> sessionProvider;

  public AutoReplyRulesDBTransactionFactory(DatabaseTransactionsModule module,
      Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static AutoReplyRulesDBTransactionFactory create(DatabaseTransactionsModule module,
      Provider<DaoSession> sessionProvider) {
    return new AutoReplyRulesDBTransactionFactory(module, sessionProvider);
  }

  public static AutoReplyRulesDBTransaction provideAutoReplyRulesDBTransaction(
      DatabaseTransactionsModule module, DaoSession session) {
    return Preconditions.checkNotNullFromProvides(module.provideAutoReplyRulesDBTransaction(session));
  }

  @Override
  public AutoReplyRulesDBTransaction get() {
    // A new transaction object results from every call because the module constructs one each
    // time; the session it wraps is whatever sessionProvider returns.
    return provideAutoReplyRulesDBTransaction(module, sessionProvider.get());
  }
}
