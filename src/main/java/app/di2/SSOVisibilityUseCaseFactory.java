/*
 * Resolves AllerenSettings only inside get() and hands it to the DomainUseCaseModule's
 * provideSSOVisibilityUseCase, returning the result only if it is non-null.
 */
package app.di2;

import com.alleren.base.landing.usecases.SSOVisibilityUseCase;
import com.alleren.base.repository.AllerenSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SSOVisibilityUseCase from AllerenSettings, calling the module on every get() with no
 * caching.
 */
public final class SSOVisibilityUseCaseFactory implements Factory<SSOVisibilityUseCase> {
  private final DomainUseCaseModule module;

  /**
   * Asked once per get(); its value is the module's single argument.
   */
  private final Provider<AllerenSettings> allerenSettingsProvider;

  public SSOVisibilityUseCaseFactory(DomainUseCaseModule module,
      Provider<AllerenSettings> allerenSettingsProvider) {
    this.module = module;
    this.allerenSettingsProvider = allerenSettingsProvider;
  }

  public static SSOVisibilityUseCaseFactory create(DomainUseCaseModule module,
      Provider<AllerenSettings> allerenSettingsProvider) {
    return new SSOVisibilityUseCaseFactory(module, allerenSettingsProvider);
  }

  public static SSOVisibilityUseCase proxyProvideSSOVisibilityUseCase(DomainUseCaseModule instance,
      AllerenSettings allerenSettings) {
    // checkNotNullFromProvides throws NullPointerException if provideSSOVisibilityUseCase returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideSSOVisibilityUseCase(allerenSettings));
  }

  @Override
  public SSOVisibilityUseCase get() {
    // Resolves the settings and delegates to the static proxy, so both routes share one null
    // check.
    return proxyProvideSSOVisibilityUseCase(module, allerenSettingsProvider.get());
  }
}
