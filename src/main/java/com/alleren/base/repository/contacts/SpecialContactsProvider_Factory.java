/*
 * Supplies SpecialContactsProvider instances by pulling a ResourceProvider from the held provider
 * on each get() and passing it to the constructor. Each call makes a new object, and nothing is
 * cached here.
 */
package com.alleren.base.repository.contacts;

import javax.inject.Provider;

import resources.ResourceProvider;

import dagger.internal.Factory;

public final class SpecialContactsProvider_Factory implements Factory<SpecialContactsProvider> {
  private final Provider<ResourceProvider> resourceProvider;

  public SpecialContactsProvider_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  public static SpecialContactsProvider_Factory create(
      Provider<ResourceProvider> resourceProvider) {
    // Only stores the provider; nothing is resolved until get().
    return new SpecialContactsProvider_Factory(resourceProvider);
  }

  public static SpecialContactsProvider newInstance(ResourceProvider resourceProvider) {
    return new SpecialContactsProvider(resourceProvider);
  }

  @Override
  public SpecialContactsProvider get() {
    return newInstance(resourceProvider.get());
  }
}
