/*
 * Supplies a StateProvider by passing an AppVersionManager from its provider to
 * DomainUseCaseModule.provideAppUpdateUseCase. get() resolves the manager on each call, and the
 * static method throws NullPointerException if the module returns null.
 */
package app.di2;

import javax.inject.Provider;
import com.alleren.base.core.app.StateProvider;
import com.alleren.base.repository.account.AppVersionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppVersionCheckerFactory implements Factory<StateProvider> {
  private final DomainUseCaseModule module;

  private final Provider<AppVersionManager> managerProvider;

  public AppVersionCheckerFactory(DomainUseCaseModule module,
      Provider<AppVersionManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public static AppVersionCheckerFactory create(DomainUseCaseModule module,
      Provider<AppVersionManager> managerProvider) {
    return new AppVersionCheckerFactory(module, managerProvider);
  }

  public static StateProvider provideAppVersionChecker(DomainUseCaseModule module,
      AppVersionManager manager) {
    // Whatever provideAppUpdateUseCase returns is exposed to injection only through the
    // StateProvider interface.
    return Preconditions.checkNotNullFromProvides(module.provideAppUpdateUseCase(manager));
  }

  @Override
  public StateProvider get() {
    return provideAppVersionChecker(module, managerProvider.get());
  }
}
