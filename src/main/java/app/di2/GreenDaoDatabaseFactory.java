/*
 * Obtains the greenDAO Database by passing a DevOpenHelper and SharedPreferences to the module's
 * provideDatabaseHelper. The Database it returns is the input type of DaoSessionFactory. Through
 * the chain of helper, database and session, each step is resolved only when the next one asks for
 * it.
 */
package app.di2;

import android.content.SharedPreferences;

import com.alleren.base.repository.database.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.greenrobot.greendao.database.Database;

public final class GreenDaoDatabaseFactory implements Factory<Database> {
  private final DatabaseTransactionsModule module;

  private final Provider<DaoMaster.DevOpenHelper> devOpenHelperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GreenDaoDatabaseFactory(DatabaseTransactionsModule module,
      Provider<DaoMaster.DevOpenHelper> devOpenHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.devOpenHelperProvider = devOpenHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static GreenDaoDatabaseFactory create(DatabaseTransactionsModule module,
      Provider<DaoMaster.DevOpenHelper> devOpenHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GreenDaoDatabaseFactory(module, devOpenHelperProvider, sharedPreferencesProvider);
  }

  public static Database proxyProvideGreenDaoDatabase(DatabaseTransactionsModule instance,
      DaoMaster.DevOpenHelper devOpenHelper, SharedPreferences preferences) {
    // The module receives both the helper and the preferences. A null return is turned into a
    // NullPointerException, not a null Database.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseHelper(devOpenHelper, preferences));
  }

  @Override
  public Database get() {
    // The helper is requested before the preferences. If the helper provider throws, the
    // preferences are never read.
    return proxyProvideGreenDaoDatabase(module, devOpenHelperProvider.get(), sharedPreferencesProvider.get());
  }
}
