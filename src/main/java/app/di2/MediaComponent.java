package app.di2;

/**
 * Empty marker; all members are inherited from dagger.android.AndroidInjector and dagger.android.AndroidInjector.Factory.
 */
public interface MediaComponent extends dagger.android.AndroidInjector {
  interface Builder extends dagger.android.AndroidInjector.Factory {

  }
}
