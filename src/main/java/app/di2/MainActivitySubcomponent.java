package app.di2;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): an injector, made by its Builder/Factory for AppComponent2's injector map. */
public interface MainActivitySubcomponent extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {}
  interface Factory extends AndroidInjector.Factory {}
}
