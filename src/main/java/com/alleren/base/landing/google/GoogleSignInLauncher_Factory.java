/*
 * Supplies GoogleSignInLauncher objects to Dagger without dependencies: create returns a single
 * shared factory, held lazily by InstanceHolder, while every get call constructs a new launcher.
 */
package com.alleren.base.landing.google;

import dagger.internal.Factory;

public final class GoogleSignInLauncher_Factory implements Factory<GoogleSignInLauncher> {
  @Override
  public GoogleSignInLauncher get() {
    return newInstance();
  }

  public static GoogleSignInLauncher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleSignInLauncher newInstance() {
    return new GoogleSignInLauncher();
  }

  private static final class InstanceHolder {
    private static final GoogleSignInLauncher_Factory INSTANCE = new GoogleSignInLauncher_Factory();
  }
}
