/*
 * Supplies the Braze client that AppModule.provideBraze creates from an Android Context; the
 * Context comes from contextProvider on each get(), and a null result from the module raises
 * NullPointerException.
 */
package app.di2;

import android.content.Context;

import com.braze.Braze;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrazeFactory implements Factory<Braze> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public BrazeFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BrazeFactory create(AppModule module, Provider<Context> contextProvider) {
    return new BrazeFactory(module, contextProvider);
  }

  public static Braze provideBraze(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideBraze(context));
  }

  @Override
  public Braze get() {
    // The module is called on every get(), so any reuse of one Braze instance depends on the
    // module.
    return provideBraze(module, contextProvider.get());
  }
}
