package app.di2;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): the injector of AllerenConnectionService, made by its Builder for AppComponent2's injector map. */
public interface HushedConnectionServiceSubcomponent extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {}
}
