/*
 * Supplies AppleSignInLauncher objects to Dagger without dependencies: create hands back one
 * shared factory, held lazily by InstanceHolder, and each get builds a fresh launcher.
 */
package com.alleren.base.landing.apple;

import dagger.internal.Factory;

public final class AppleSignInLauncher_Factory implements Factory<AppleSignInLauncher> {
  @Override
  public AppleSignInLauncher get() {
    return newInstance();
  }

  public static AppleSignInLauncher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppleSignInLauncher newInstance() {
    return new AppleSignInLauncher();
  }

  private static final class InstanceHolder {
    private static final AppleSignInLauncher_Factory INSTANCE = new AppleSignInLauncher_Factory();
  }
}
