/*
 * Turns the greenDAO Database from its provider into a DaoSession through the
 * DatabaseTransactionsModule. The database is resolved only when get() is called.
 */
package app.di2;

import com.alleren.base.repository.database.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.greenrobot.greendao.database.Database;

public final class DaoSessionFactory implements Factory<DaoSession> {
  private final DatabaseTransactionsModule module;

  private final Provider<Database> databaseProvider;

  public DaoSessionFactory(DatabaseTransactionsModule module,
      Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DaoSessionFactory create(DatabaseTransactionsModule module,
      Provider<Database> databaseProvider) {
    return new DaoSessionFactory(module, databaseProvider);
  }

  public static DaoSession proxyProvideDaoSession(DatabaseTransactionsModule instance,
      Database database) {
    // A null session from provideDaoSession is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDaoSession(database));
  }

  @Override
  public DaoSession get() {
    // Each call fetches the Database and asks the module again. Any reuse of a session must come
    // from the module or the provider, because this class stores none.
    return proxyProvideDaoSession(module, databaseProvider.get());
  }
}
