package app.di;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): the injector of CallsFragment, made by its factory for AppComponent2's injector map. */
public interface ScopeAmber extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {}
}
