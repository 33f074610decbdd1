package app.di2;

import Cc.a_2;
import com.alleren.base.repository.database.BlockedNumbersDBTransaction;
import com.alleren.base.repository.database.DaoSession;
import hc.d_2;
import hc.h_2;

public final class BlockedNumbersDBTransactionFactory implements d_2<BlockedNumbersDBTransaction> {
  private final DatabaseTransactionsModule module;

  private final a_2<DaoSession> sessionProvider;

  public BlockedNumbersDBTransactionFactory(DatabaseTransactionsModule module,
      a_2<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static BlockedNumbersDBTransactionFactory create(DatabaseTransactionsModule module,
      a_2<DaoSession> sessionProvider) {
    return new BlockedNumbersDBTransactionFactory(module, sessionProvider);
  }

  public static BlockedNumbersDBTransaction provideBlockedNumbersDBTransaction(
      DatabaseTransactionsModule module, DaoSession session) {
    return h_2.f(module.provideBlockedNumbersDBTransaction(session));
  }

  /**
   * Each get() yields a new BlockedNumbersDBTransaction, because the module constructs one per
   * call around the session the provider returns now.
   */
  @Override
  public BlockedNumbersDBTransaction get() {
    return provideBlockedNumbersDBTransaction(module, sessionProvider.get());
  }
}
