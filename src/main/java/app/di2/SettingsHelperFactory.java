package app.di2;

import android.content.Context;

import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.repository.AllerenSettings;

import app.analytics.AnalyticsTracker;

/**
 * Produces an EmergencyDialer, not a settings helper, through AppModule.provideUtilSettings, which
 * builds a new dialer from the context, AllerenSettings and AnalyticsTracker on each call.
 */
public final class SettingsHelperFactory implements hc.d_2<EmergencyDialer> {
  private final AppModule module;

  private final Cc.a_2<Context> contextProvider;

  private final Cc.a_2<AllerenSettings> settingsProvider;

  /**
   * Supplies AnalyticsTracker despite the sessionManager name.
   */
  private final Cc.a_2<AnalyticsTracker> sessionManagerProvider;

  public SettingsHelperFactory(AppModule module, Cc.a_2<Context> contextProvider,
      Cc.a_2<AllerenSettings> settingsProvider,
      Cc.a_2<AnalyticsTracker> sessionManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public EmergencyDialer get() {
    return provideSettingsHelper(module, contextProvider.get(), settingsProvider.get(), sessionManagerProvider.get());
  }

  public static SettingsHelperFactory create(AppModule module, Cc.a_2<Context> contextProvider,
      Cc.a_2<AllerenSettings> settingsProvider,
      Cc.a_2<AnalyticsTracker> sessionManagerProvider) {
    return new SettingsHelperFactory(module, contextProvider, settingsProvider, sessionManagerProvider);
  }

  public static EmergencyDialer provideSettingsHelper(AppModule module, Context context,
      AllerenSettings settings, AnalyticsTracker tracker) {
    return hc.h_2.f(module.provideUtilSettings(context, settings, tracker));
  }
}
