package app.di2;

import Cc.a_2;
import com.alleren.base.core.app.StateProvider;
import com.alleren.base.repository.account.AppVersionManager;
import hc.d_2;
import hc.h_2;

/**
 * Supplies a StateProvider that the module creates through provideAppUpdateUseCase from an
 * AppVersionManager. The checker name matches neither.
 */
public final class AppVersionCheckerFactory implements d_2<StateProvider> {
  private final DomainUseCaseModule module;

  private final a_2<AppVersionManager> managerProvider;

  public AppVersionCheckerFactory(DomainUseCaseModule module,
      a_2<AppVersionManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public static AppVersionCheckerFactory create(DomainUseCaseModule module,
      a_2<AppVersionManager> managerProvider) {
    return new AppVersionCheckerFactory(module, managerProvider);
  }

  public static StateProvider provideAppVersionChecker(DomainUseCaseModule module,
      AppVersionManager manager) {
    return h_2.f(module.provideAppUpdateUseCase(manager));
  }

  @Override
  public StateProvider get() {
    return provideAppVersionChecker(module, managerProvider.get());
  }
}
