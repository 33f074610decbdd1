package app.di2;

/**
 * Adds no members; its whole contract comes from dagger.android.AndroidInjector and dagger.android.AndroidInjector.Factory.
 */
public interface NetworkComponent extends dagger.android.AndroidInjector {
  interface Factory extends dagger.android.AndroidInjector.Factory {}
}
