/*
 * Supplies the AppVersionManager returned by AppModule.provideAppVersionManager, which takes no
 * arguments, so this factory holds only the module.
 */
package app.di2;

import com.alleren.base.repository.account.AppVersionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppVersionManagerFactory implements Factory<AppVersionManager> {
  private final AppModule module;

  public AppVersionManagerFactory(AppModule module) {
    this.module = module;
  }

  public static AppVersionManagerFactory create(AppModule module) {
    return new AppVersionManagerFactory(module);
  }

  public static AppVersionManager provideAppVersionManager(AppModule module) {
    // A null from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideAppVersionManager());
  }

  @Override
  public AppVersionManager get() {
    return provideAppVersionManager(module);
  }
}
