/*
 * Declares an AndroidInjector subtype with a nested AndroidInjector.Factory builder interface.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface ScopeBirch extends AndroidInjector {
  abstract interface Builder extends AndroidInjector.Factory {
  }
}
