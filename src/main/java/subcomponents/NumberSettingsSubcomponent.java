package subcomponents;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): an injector, made by its Builder for AppComponent2's injector map. */
public interface NumberSettingsSubcomponent extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {}
}
