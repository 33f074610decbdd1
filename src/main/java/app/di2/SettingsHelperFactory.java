/*
 * Wires three providers into an EmergencyDialer for Dagger. On every get() it resolves the
 * Context, AllerenSettings and AnalyticsTracker in that order and rejects a null result.
 */
package app.di2;

import android.content.Context;

import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.repository.AllerenSettings;

import app.analytics.AnalyticsTracker;

/**
 * Produces an EmergencyDialer, not a settings helper, through AppModule.provideUtilSettings, which
 * builds a new dialer from the context, AllerenSettings and AnalyticsTracker on each call.
 */
public final class SettingsHelperFactory implements dagger.internal.Factory<EmergencyDialer> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AllerenSettings> settingsProvider;

  /**
   * Supplies the AnalyticsTracker passed as the dialer's third argument.
   */
  private final javax.inject.Provider<AnalyticsTracker> sessionManagerProvider;

  /**
   * Only stores references, so none of the three dependencies is created until get().
   */
  public SettingsHelperFactory(AppModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AllerenSettings> settingsProvider,
      javax.inject.Provider<AnalyticsTracker> sessionManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public EmergencyDialer get() {
    // Since the module constructs a new dialer per call, each get() returns a distinct
    // EmergencyDialer.
    return provideSettingsHelper(module, contextProvider.get(), settingsProvider.get(), sessionManagerProvider.get());
  }

  public static SettingsHelperFactory create(AppModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AllerenSettings> settingsProvider,
      javax.inject.Provider<AnalyticsTracker> sessionManagerProvider) {
    return new SettingsHelperFactory(module, contextProvider, settingsProvider, sessionManagerProvider);
  }

  public static EmergencyDialer provideSettingsHelper(AppModule module, Context context,
      AllerenSettings settings, AnalyticsTracker tracker) {
    // checkNotNullFromProvides throws a NullPointerException if the module returned null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUtilSettings(context, settings, tracker));
  }
}
