package app.di2;

import android.content.SharedPreferences;

import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.settings.support.diagnostics.DiagnosticsManager;

import Cc.a_2;
import diagnostics.DiagnosticsSource;
import hc.d_2;
import hc.h_2;
import dispatchers.DispatchersProvider;

public final class SettingsRepositoryFactory implements d_2 {
  private final AppModule module;

  private final a_2 preferencesProvider;

  private final a_2 accountManagerProvider;

  private final a_2 appOptionsProvider;

  private final a_2 diagnosticsProvider;

  private final a_2 notificationProvider;

  /**
   * Parameter position is the only link between each a_2 and its role. It must match the casts in
   * get().
   */
  public SettingsRepositoryFactory(AppModule module, a_2 preferencesProvider,
      a_2 accountManagerProvider, a_2 appOptionsProvider,
      a_2 diagnosticsProvider, a_2 notificationProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.appOptionsProvider = appOptionsProvider;
    this.diagnosticsProvider = diagnosticsProvider;
    this.notificationProvider = notificationProvider;
  }

  public static SettingsRepositoryFactory create(AppModule module,
      a_2 preferencesProvider, a_2 accountManagerProvider,
      a_2 appOptionsProvider, a_2 diagnosticsProvider,
      a_2 notificationProvider) {
    return new SettingsRepositoryFactory(module, preferencesProvider, accountManagerProvider, appOptionsProvider, diagnosticsProvider, notificationProvider);
  }

  /**
   * Builds a DiagnosticsSource through module.provideDiagnostics. The five inputs are forwarded in
   * the order received.
   */
  public static DiagnosticsSource provideSettingsRepository(AppModule module,
      SharedPreferences preferences, AccountManager accountManager, AppOptions appOptions,
      DiagnosticsManager diagnosticsManager, DispatchersProvider dispatchersProvider) {
    return (DiagnosticsSource) h_2.f(module.provideDiagnostics(preferences, accountManager, appOptions, diagnosticsManager, dispatchersProvider));
  }

  @Override
  public DiagnosticsSource get() {
    // notificationProvider is cast to DispatchersProvider, so whatever is wired into that slot
    // must be one. preferencesProvider must yield SharedPreferences.
    return provideSettingsRepository(module, (SharedPreferences) preferencesProvider.get(), (AccountManager) accountManagerProvider.get(), (AppOptions) appOptionsProvider.get(), (DiagnosticsManager) diagnosticsProvider.get(), (DispatchersProvider) notificationProvider.get());
  }
}
