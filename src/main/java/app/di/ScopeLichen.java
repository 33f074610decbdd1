package app.di;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): the injector of NumberSummaryFragment, made by its factory for AppComponent2's injector map. */
public interface ScopeLichen extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {}
}
