/*
 * Produces a DaoMaster.DevOpenHelper from a Context through the DatabaseTransactionsModule. This
 * is the same helper type that GreenDaoDatabaseFactory requests from its provider to build the
 * Database.
 */
package app.di2;

import android.content.Context;

import com.alleren.base.repository.database.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DevOpenHelperFactory implements Factory<DaoMaster.DevOpenHelper> {
  private final DatabaseTransactionsModule module;

  private final Provider<Context> contextProvider;

  public DevOpenHelperFactory(DatabaseTransactionsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DevOpenHelperFactory create(DatabaseTransactionsModule module,
      Provider<Context> contextProvider) {
    return new DevOpenHelperFactory(module, contextProvider);
  }

  public static DaoMaster.DevOpenHelper proxyProvideDevOpenHelper(DatabaseTransactionsModule instance,
      Context context) {
    // The module receives the Context unchanged. A null helper from the module is turned into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDevOpenHelper(context));
  }

  @Override
  public DaoMaster.DevOpenHelper get() {
    // The Context provider is asked once per get(), and the helper is not kept.
    return proxyProvideDevOpenHelper(module, contextProvider.get());
  }
}
