/*
 * Creates PurchaseFlowSharedViewModel with no dependencies; each get returns a new view model,
 * while create returns one shared factory.
 */
package com.alleren.base.purchases;

import dagger.internal.Factory;

public final class PurchaseFlowSharedViewModel_Factory implements Factory {
  @Override
  public PurchaseFlowSharedViewModel get() {
    return newInstance();
  }

  public static PurchaseFlowSharedViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PurchaseFlowSharedViewModel newInstance() {
    return new PurchaseFlowSharedViewModel();
  }

  /**
   * The holder class defers building the single factory until create first touches it.
   */
  private static final class InstanceHolder {
    private static final PurchaseFlowSharedViewModel_Factory INSTANCE = new PurchaseFlowSharedViewModel_Factory();
  }
}
