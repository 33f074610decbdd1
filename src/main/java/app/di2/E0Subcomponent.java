/*
 * Raw AndroidInjector subtype whose nested Builder extends the raw AndroidInjector.Factory.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface E0Subcomponent extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {
  }
}
