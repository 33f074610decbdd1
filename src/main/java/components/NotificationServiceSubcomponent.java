package components;

import dagger.android.AndroidInjector;


/** Subcomponent of the app's graph (dagger-android): the injector of NotificationService, made by its factory for AppComponent2's injector map. */
public interface NotificationServiceSubcomponent extends AndroidInjector {
}
