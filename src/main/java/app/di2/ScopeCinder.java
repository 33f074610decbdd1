package app.di2;

import dagger.android.AndroidInjector;

/** Subcomponent of the app's graph (dagger-android): the injector of SplashRoutingActivity, made by its Builder. */
public interface ScopeCinder extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {}
}
