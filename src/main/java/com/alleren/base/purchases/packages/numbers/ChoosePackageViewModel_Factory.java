/*
 * Supplies ChoosePackageViewModel instances. get takes a NumberPurchaseRepository from the stored
 * provider and hands it to newInstance, which calls the view model's constructor. Every get
 * therefore builds a new view model. create is the static counterpart of the constructor and
 * resolves nothing until get runs.
 */
package com.alleren.base.purchases.packages.numbers;

import javax.inject.Provider;

import com.alleren.base.repository.purchases.NumberPurchaseRepository;

import dagger.internal.Factory;

public final class ChoosePackageViewModel_Factory implements Factory<ChoosePackageViewModel> {
  private final Provider<NumberPurchaseRepository> repositoryProvider;

  public ChoosePackageViewModel_Factory(Provider<NumberPurchaseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChoosePackageViewModel get() {
    // The repository is fetched on each call, so its scoping decides whether view models share
    // one.
    return newInstance(repositoryProvider.get());
  }

  public static ChoosePackageViewModel_Factory create(
      Provider<NumberPurchaseRepository> repositoryProvider) {
    return new ChoosePackageViewModel_Factory(repositoryProvider);
  }

  public static ChoosePackageViewModel newInstance(NumberPurchaseRepository repository) {
    return new ChoosePackageViewModel(repository);
  }
}
