/*
 * Hands Dagger the Context from AppModule.provideContext, which is the Application the module was
 * built with, after a null check; it needs no providers.
 */
package app.di2;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
