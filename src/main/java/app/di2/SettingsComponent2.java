package app.di2;

/**
 * Declares nothing itself; the builder contract is dagger.android.AndroidInjector.Factory.
 */
public interface SettingsComponent2 extends dagger.android.AndroidInjector {
  interface Builder extends dagger.android.AndroidInjector.Factory {

  }
}
