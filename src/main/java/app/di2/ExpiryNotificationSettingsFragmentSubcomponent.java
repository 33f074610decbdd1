package app.di2;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): the injector of ExpiryNotificationSettingsFragment, made by its Factory for AppComponent2's injector map. */
public interface ExpiryNotificationSettingsFragmentSubcomponent extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
