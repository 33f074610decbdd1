package app.di2;

/**
 * Declares no members of its own; everything comes from dagger.android.AndroidInjector and its nested builder.
 */
public interface ServiceComponent2 extends dagger.android.AndroidInjector {
  interface Builder extends dagger.android.AndroidInjector.Factory {

  }
}
