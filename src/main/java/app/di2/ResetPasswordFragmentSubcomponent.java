package app.di2;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): the injector of ResetPasswordFragment, made by its Factory for AppComponent2's injector map. */
public interface ResetPasswordFragmentSubcomponent extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
