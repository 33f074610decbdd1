/*
 * Supplies an AppLifecycleObserver to Dagger. Each get() fetches an AllerenPhoneConnection and
 * passes it to AppModule.provideCoreApp, which wraps it in a new observer that is then
 * null-checked.
 */
package app.di2;

import com.alleren.base.core.app.AppLifecycleObserver;
import com.alleren.base.telephony.AllerenPhoneConnection;

public final class CoreAppFactory implements dagger.internal.Factory<AppLifecycleObserver> {
  private final AppModule module;

  /**
   * Supplies the AllerenPhoneConnection that each new observer is built around.
   */
  private final javax.inject.Provider<AllerenPhoneConnection> telephonyProvider;

  public CoreAppFactory(AppModule module, javax.inject.Provider<AllerenPhoneConnection> telephonyProvider) {
    this.module = module;
    this.telephonyProvider = telephonyProvider;
  }

  @Override
  public AppLifecycleObserver get() {
    return provideCoreApp(module, telephonyProvider.get());
  }

  public static CoreAppFactory create(AppModule module,
      javax.inject.Provider<AllerenPhoneConnection> telephonyProvider) {
    return new CoreAppFactory(module, telephonyProvider);
  }

  public static AppLifecycleObserver provideCoreApp(AppModule module,
      AllerenPhoneConnection allerenPhoneConnection) {
    // checkNotNullFromProvides rejects a null observer with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCoreApp(allerenPhoneConnection));
  }
}
