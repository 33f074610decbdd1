package di2;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): an injector, made by its Factory for AppComponent2's injector map. */
public interface MediaCarouselFragmentSubcomponent extends AndroidInjector {
  interface Factory extends AndroidInjector.Factory {}
}
