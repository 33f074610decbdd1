package subcomponents;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): the injector of MarketingPromptActivity, made by its Builder for AppComponent2's injector map. */
public interface MarketingPromptSubcomponent extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {}
}
