/*
 * Supplies the SharedData returned by AppModule.provideSharedData, which takes no arguments; get()
 * calls the module each time, and a null result throws NullPointerException.
 */
package app.di2;

import com.alleren.base.repository.sharedData.SharedData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedDataFactory implements Factory<SharedData> {
  private final AppModule module;

  public SharedDataFactory(AppModule module) {
    this.module = module;
  }

  public static SharedDataFactory create(AppModule module) {
    return new SharedDataFactory(module);
  }

  public static SharedData provideSharedData(AppModule module) {
    // Any reuse of one SharedData instance across calls depends on the module.
    return Preconditions.checkNotNullFromProvides(module.provideSharedData());
  }

  @Override
  public SharedData get() {
    return provideSharedData(module);
  }
}
