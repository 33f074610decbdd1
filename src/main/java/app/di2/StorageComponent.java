package app.di2;

/**
 * Adds nothing beyond what dagger.android.AndroidInjector and dagger.android.AndroidInjector.Factory already declare.
 */
public interface StorageComponent extends dagger.android.AndroidInjector {
  interface Builder extends dagger.android.AndroidInjector.Factory {

  }
}
