package app.di2;

import com.alleren.base.core.app.AppLifecycleObserver;
import com.alleren.base.telephony.AllerenPhoneConnection;

/**
 * Supplies the AppLifecycleObserver; each get() reads the phone connection provider, and
 * AppModule.provideCoreApp constructs a new observer on every call.
 */
public final class CoreAppFactory implements hc.d_2<AppLifecycleObserver> {
  private final AppModule module;

  private final Cc.a_2<AllerenPhoneConnection> telephonyProvider;

  public CoreAppFactory(AppModule module, Cc.a_2<AllerenPhoneConnection> telephonyProvider) {
    this.module = module;
    this.telephonyProvider = telephonyProvider;
  }

  @Override
  public AppLifecycleObserver get() {
    return provideCoreApp(module, telephonyProvider.get());
  }

  public static CoreAppFactory create(AppModule module,
      Cc.a_2<AllerenPhoneConnection> telephonyProvider) {
    return new CoreAppFactory(module, telephonyProvider);
  }

  public static AppLifecycleObserver provideCoreApp(AppModule module,
      AllerenPhoneConnection allerenPhoneConnection) {
    return hc.h_2.f(module.provideCoreApp(allerenPhoneConnection));
  }
}
