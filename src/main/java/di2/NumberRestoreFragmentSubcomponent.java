package di2;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): the injector of NumberRestoreFragment, made by its factory for AppComponent2's injector map. */
public interface NumberRestoreFragmentSubcomponent extends AndroidInjector {
}
