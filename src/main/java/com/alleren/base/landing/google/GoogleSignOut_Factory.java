/*
 * Builds GoogleSignOut objects for Dagger from a Context and a DispatchersProvider, each pulled
 * from its Provider at the moment get runs, so every get yields a new GoogleSignOut made from
 * whatever the providers return then.
 */
package com.alleren.base.landing.google;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

import dispatchers.DispatchersProvider;

public final class GoogleSignOut_Factory implements Factory<GoogleSignOut> {
  private final Provider<Context> contextProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  public GoogleSignOut_Factory(Provider<Context> contextProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GoogleSignOut get() {
    return newInstance(contextProvider.get(), dispatchersProvider.get());
  }

  public static GoogleSignOut_Factory create(Provider<Context> contextProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    return new GoogleSignOut_Factory(contextProvider, dispatchersProvider);
  }

  /**
   * Static path that skips the providers, for callers already holding both dependencies.
   */
  public static GoogleSignOut newInstance(Context context, DispatchersProvider dispatchers) {
    return new GoogleSignOut(context, dispatchers);
  }
}
