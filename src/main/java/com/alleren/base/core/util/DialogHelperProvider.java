/*
 * Dagger-style factory for DialogHelper. create returns one shared factory held in InstanceHolder,
 * which is initialized on first use, while every get call builds a new DialogHelper.
 */
package com.alleren.base.core.util;

public final class DialogHelperProvider implements dagger.internal.Factory {
  @Override
  public DialogHelper get() {
    return createDialogHelper();
  }

  public static DialogHelperProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static DialogHelper createDialogHelper() {
    return new DialogHelper();
  }

  private abstract static class InstanceHolder {
    private static final DialogHelperProvider INSTANCE = new DialogHelperProvider();

    static DialogHelperProvider instance() {
      return INSTANCE;
    }
  }
}
