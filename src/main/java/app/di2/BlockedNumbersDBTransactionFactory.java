/*
 * Supplies a BlockedNumbersDBTransaction: get() fetches a DaoSession from sessionProvider, and the
 * static provide method has DatabaseTransactionsModule wrap it, throwing NullPointerException if
 * the module returns null.
 */
package app.di2;

import javax.inject.Provider;
import com.alleren.base.repository.database.BlockedNumbersDBTransaction;
import com.alleren.base.repository.database.DaoSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlockedNumbersDBTransactionFactory implements Factory<BlockedNumbersDBTransaction> {
  private final DatabaseTransactionsModule module;

  private final Provider<DaoSession> sessionProvider;

  public BlockedNumbersDBTransactionFactory(DatabaseTransactionsModule module,
      Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static BlockedNumbersDBTransactionFactory create(DatabaseTransactionsModule module,
      Provider<DaoSession> sessionProvider) {
    return new BlockedNumbersDBTransactionFactory(module, sessionProvider);
  }

  public static BlockedNumbersDBTransaction provideBlockedNumbersDBTransaction(
      DatabaseTransactionsModule module, DaoSession session) {
    // The module returns a new BlockedNumbersDBTransaction around the session on every call, so
    // this null check passes as the module stands.
    return Preconditions.checkNotNullFromProvides(module.provideBlockedNumbersDBTransaction(session));
  }

  @Override
  public BlockedNumbersDBTransaction get() {
    return provideBlockedNumbersDBTransaction(module, sessionProvider.get());
  }
}
