package app.di2;

import com.alleren.base.repository.sharedData.SharedData;

import hc.d_2;
import hc.h_2;

public final class SharedDataFactory implements d_2<SharedData> {
  private final AppModule module;

  public SharedDataFactory(AppModule module) {
    this.module = module;
  }

  public static SharedDataFactory create(AppModule module) {
    return new SharedDataFactory(module);
  }

  public static SharedData provideSharedData(AppModule module) {
    return h_2.f(module.provideSharedData());
  }

  /**
   * No instance is held here; each get() asks the module for SharedData again.
   */
  @Override
  public SharedData get() {
    return provideSharedData(module);
  }
}
