/*
 * Dagger members injector that fills the fragment's factory field: injectMembers pulls a
 * ViewModelProvider.Factory from the provider on each call and hands it to the static
 * injectFactory, which writes the field directly.
 */
package com.alleren.base.purchases.packages.numbers.subscription;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ChooseSubscriptionFragment_MembersInjector implements MembersInjector<ChooseSubscriptionFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public ChooseSubscriptionFragment_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ChooseSubscriptionFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ChooseSubscriptionFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ChooseSubscriptionFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ChooseSubscriptionFragment instance, ViewModelProvider.Factory factory) {
    // Assigned with no null check, so a provider that returns null leaves the fragment's factory
    // null.
    instance.factory = factory;
  }
}
