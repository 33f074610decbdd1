package app.di;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): the injector of NumberComposeFragment, made by its factory for AppComponent2's injector map. */
public interface ScopeBasalt extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {}
}
