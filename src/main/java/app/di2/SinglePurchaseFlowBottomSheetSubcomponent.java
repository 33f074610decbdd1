package app.di2;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): the injector of SinglePurchaseFlowBottomSheet, made by its Factory for AppComponent2's injector map. */
public interface SinglePurchaseFlowBottomSheetSubcomponent extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
