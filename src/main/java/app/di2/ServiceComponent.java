package app.di2;

/**
 * Adds no members; it only extends dagger.android.AndroidInjector and dagger.android.AndroidInjector.Factory.
 */
public interface ServiceComponent extends dagger.android.AndroidInjector {
  interface Factory extends dagger.android.AndroidInjector.Factory {}
}
