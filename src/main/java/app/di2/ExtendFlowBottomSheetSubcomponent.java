package app.di2;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): the injector of ExtendFlowBottomSheet, made by its Factory for AppComponent2's injector map. */
public interface ExtendFlowBottomSheetSubcomponent extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
