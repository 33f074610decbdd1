/*
 * Supplies a DiagnosticsSource from AppModule.provideDiagnostics, which takes SharedPreferences,
 * an AccountManager, AppOptions, a DiagnosticsManager and a DispatchersProvider. The five
 * Providers are kept from construction. get() draws one value from each in parameter order, casts
 * it, and routes them through the static provideSettingsRepository. That static method is the one
 * place the module is called, and it turns a null result into a NullPointerException.
 */
package app.di2;

import android.content.SharedPreferences;

import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.settings.support.diagnostics.DiagnosticsManager;

import javax.inject.Provider;
import diagnostics.DiagnosticsSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatchers.DispatchersProvider;

public final class SettingsRepositoryFactory implements Factory {
  private final AppModule module;

  private final Provider preferencesProvider;

  private final Provider accountManagerProvider;

  private final Provider appOptionsProvider;

  private final Provider diagnosticsProvider;

  private final Provider notificationProvider;

  /**
   * Parameter position is the only link between each Provider and its role. It must match the casts in
   * get().
   */
  public SettingsRepositoryFactory(AppModule module, Provider preferencesProvider,
      Provider accountManagerProvider, Provider appOptionsProvider,
      Provider diagnosticsProvider, Provider notificationProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.appOptionsProvider = appOptionsProvider;
    this.diagnosticsProvider = diagnosticsProvider;
    this.notificationProvider = notificationProvider;
  }

  public static SettingsRepositoryFactory create(AppModule module,
      Provider preferencesProvider, Provider accountManagerProvider,
      Provider appOptionsProvider, Provider diagnosticsProvider,
      Provider notificationProvider) {
    return new SettingsRepositoryFactory(module, preferencesProvider, accountManagerProvider, appOptionsProvider, diagnosticsProvider, notificationProvider);
  }

  public static DiagnosticsSource provideSettingsRepository(AppModule module,
      SharedPreferences preferences, AccountManager accountManager, AppOptions appOptions,
      DiagnosticsManager diagnosticsManager, DispatchersProvider dispatchersProvider) {
    // Values pass straight through in the order received, and nothing is transformed before the
    // module sees them.
    return (DiagnosticsSource) Preconditions.checkNotNullFromProvides(module.provideDiagnostics(preferences, accountManager, appOptions, diagnosticsManager, dispatchersProvider));
  }

  @Override
  public DiagnosticsSource get() {
    // notificationProvider supplies the DispatchersProvider argument, the last of the five.
    // Because the Providers are raw, a swap with another Provider surfaces only as a
    // ClassCastException at this call, and the providers after the failing one are not invoked.
    return provideSettingsRepository(module, (SharedPreferences) preferencesProvider.get(), (AccountManager) accountManagerProvider.get(), (AppOptions) appOptionsProvider.get(), (DiagnosticsManager) diagnosticsProvider.get(), (DispatchersProvider) notificationProvider.get());
  }
}
