package app.di;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): the injector of SelectCountryFragment, made by its Builder for AppComponent2's injector map. */
public interface SelectCountrySubcomponent extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {}
}
