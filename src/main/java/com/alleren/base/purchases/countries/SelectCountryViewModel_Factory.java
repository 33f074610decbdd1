/*
 * Builds SelectCountryViewModel instances for Dagger from a number purchase repository and a trial
 * eligibility use case, each supplied through a Provider. get() asks both providers for a value on
 * every call and passes them to newInstance, so each call returns a new view model; create and
 * newInstance offer the same wiring without holding a factory instance.
 */
package com.alleren.base.purchases.countries;

import javax.inject.Provider;

import com.alleren.base.purchases.GetTrialEligibilityUseCase;
import com.alleren.base.repository.purchases.NumberPurchaseRepository;

import dagger.internal.Factory;

public final class SelectCountryViewModel_Factory implements Factory<SelectCountryViewModel> {
  private final Provider<NumberPurchaseRepository> repositoryProvider;

  private final Provider<GetTrialEligibilityUseCase> useCaseProvider;

  public SelectCountryViewModel_Factory(Provider<NumberPurchaseRepository> repositoryProvider,
      Provider<GetTrialEligibilityUseCase> useCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SelectCountryViewModel get() {
    // Providers are read here rather than in the constructor, so dependencies are resolved only
    // when a view model is actually requested.
    return newInstance(repositoryProvider.get(), useCaseProvider.get());
  }

  public static SelectCountryViewModel_Factory create(
      Provider<NumberPurchaseRepository> repositoryProvider,
      Provider<GetTrialEligibilityUseCase> useCaseProvider) {
    return new SelectCountryViewModel_Factory(repositoryProvider, useCaseProvider);
  }

  public static SelectCountryViewModel newInstance(NumberPurchaseRepository repository,
      GetTrialEligibilityUseCase useCase) {
    return new SelectCountryViewModel(repository, useCase);
  }
}
