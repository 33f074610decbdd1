package app.di;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): the injector of SelectYourNumberFragment, made by its factory for AppComponent2's injector map. */
public interface ScopeWillow2 extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {}
}
