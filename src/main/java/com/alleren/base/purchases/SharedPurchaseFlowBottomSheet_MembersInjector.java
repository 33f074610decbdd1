package com.alleren.base.purchases;

import Cc.a_2;

import androidx.lifecycle.ViewModelProvider;

import ec.b_2;

public final class SharedPurchaseFlowBottomSheet_MembersInjector implements b_2 {
  private final a_2 factoryProvider;

  public SharedPurchaseFlowBottomSheet_MembersInjector(
      a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static b_2 create(
      a_2 factoryProvider) {
    return new SharedPurchaseFlowBottomSheet_MembersInjector(factoryProvider);
  }

  /**
   * Untyped entry point; any object other than a SharedPurchaseFlowBottomSheet throws
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((SharedPurchaseFlowBottomSheet) instance);
  }

  public void injectMembers(SharedPurchaseFlowBottomSheet instance) {
    // The factory is fetched from the provider on every injection, not cached.
    injectFactory(instance, (ViewModelProvider.Factory) factoryProvider.get());
  }

  public static void injectFactory(SharedPurchaseFlowBottomSheet instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
