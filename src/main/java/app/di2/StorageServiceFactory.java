package app.di2;

import android.content.Context;

import Cc.a_2;
import resources.ResourceProvider;
import hc.d_2;
import hc.h_2;

public final class StorageServiceFactory implements d_2 {
  private final AppModule module;

  private final a_2 contextProvider;

  public StorageServiceFactory(AppModule module, a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static StorageServiceFactory create(AppModule module, a_2 contextProvider) {
    return new StorageServiceFactory(module, contextProvider);
  }

  /**
   * The result comes from module.provideSpecialContactsSource and is typed ResourceProvider. A
   * Context is the only input.
   */
  public static ResourceProvider provideStorageService(AppModule module, Context context) {
    return (ResourceProvider) h_2.f(module.provideSpecialContactsSource(context));
  }

  @Override
  public ResourceProvider get() {
    // contextProvider must hold a Context. Any other type throws ClassCastException here.
    return provideStorageService(module, (Context) contextProvider.get());
  }
}
