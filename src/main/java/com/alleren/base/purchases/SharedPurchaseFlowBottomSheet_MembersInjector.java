/*
 * Injects a ViewModelProvider.Factory into a SharedPurchaseFlowBottomSheet's factory field, asking
 * the stored provider again on each injectMembers call.
 */
package com.alleren.base.purchases;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class SharedPurchaseFlowBottomSheet_MembersInjector implements MembersInjector {
  private final Provider factoryProvider;

  public SharedPurchaseFlowBottomSheet_MembersInjector(
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector create(
      Provider factoryProvider) {
    return new SharedPurchaseFlowBottomSheet_MembersInjector(factoryProvider);
  }

  /**
   * Untyped entry point from MembersInjector; any other type of argument throws
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((SharedPurchaseFlowBottomSheet) instance);
  }

  public void injectMembers(SharedPurchaseFlowBottomSheet instance) {
    injectFactory(instance, (ViewModelProvider.Factory) factoryProvider.get());
  }

  /**
   * Static so the field can be set without a provider.
   */
  public static void injectFactory(SharedPurchaseFlowBottomSheet instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
