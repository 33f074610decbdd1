package app.di;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): the injector of PermissionsBottomSheet, made by its factory for AppComponent2's injector map. */
public interface ScopeNutmeg extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {}
}
