package app.di2;

/**
 * Empty marker; members come from dagger.android.AndroidInjector and its builder.
 */
public interface TermsComponent extends dagger.android.AndroidInjector {
  interface Builder extends dagger.android.AndroidInjector.Factory {

  }
}
