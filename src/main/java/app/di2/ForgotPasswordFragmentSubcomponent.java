package app.di2;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): the injector of ForgotPasswordFragment, made by its Factory for AppComponent2's injector map. */
public interface ForgotPasswordFragmentSubcomponent extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
