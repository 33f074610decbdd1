/*
 * Dagger factory for ChooseSubscriptionViewModel that holds providers for the subscription
 * repository, the number purchase repository and the trial eligibility use case. get resolves all
 * three and forwards them through newInstance to the constructor. create only stores the
 * providers, so nothing is resolved until get is called.
 */
package com.alleren.base.purchases.packages.numbers.subscription;

import javax.inject.Provider;

import com.alleren.base.purchases.GetTrialEligibilityUseCase;
import com.alleren.base.repository.purchases.NumberPurchaseRepository;

import dagger.internal.Factory;

public final class ChooseSubscriptionViewModel_Factory implements Factory<ChooseSubscriptionViewModel> {
  private final Provider<ChooseSubscriptionRepository> chooseSubscriptionRepositoryProvider;

  private final Provider<NumberPurchaseRepository> numberPurchaseRepositoryProvider;

  private final Provider<GetTrialEligibilityUseCase> getTrialEligibilityUseCaseProvider;

  public ChooseSubscriptionViewModel_Factory(
      Provider<ChooseSubscriptionRepository> chooseSubscriptionRepositoryProvider,
      Provider<NumberPurchaseRepository> numberPurchaseRepositoryProvider,
      Provider<GetTrialEligibilityUseCase> getTrialEligibilityUseCaseProvider) {
    this.chooseSubscriptionRepositoryProvider = chooseSubscriptionRepositoryProvider;
    this.numberPurchaseRepositoryProvider = numberPurchaseRepositoryProvider;
    this.getTrialEligibilityUseCaseProvider = getTrialEligibilityUseCaseProvider;
  }

  @Override
  public ChooseSubscriptionViewModel get() {
    // get never caches, so each call resolves all three providers again and returns a new view
    // model; arguments follow the constructor's order: subscription repository, number purchase
    // repository, trial use case.
    return newInstance(chooseSubscriptionRepositoryProvider.get(), numberPurchaseRepositoryProvider.get(), getTrialEligibilityUseCaseProvider.get());
  }

  public static ChooseSubscriptionViewModel_Factory create(
      Provider<ChooseSubscriptionRepository> chooseSubscriptionRepositoryProvider,
      Provider<NumberPurchaseRepository> numberPurchaseRepositoryProvider,
      Provider<GetTrialEligibilityUseCase> getTrialEligibilityUseCaseProvider) {
    return new ChooseSubscriptionViewModel_Factory(chooseSubscriptionRepositoryProvider, numberPurchaseRepositoryProvider, getTrialEligibilityUseCaseProvider);
  }

  public static ChooseSubscriptionViewModel newInstance(
      ChooseSubscriptionRepository chooseSubscriptionRepository,
      NumberPurchaseRepository numberPurchaseRepository,
      GetTrialEligibilityUseCase getTrialEligibilityUseCase) {
    // Callable without providers when the three dependencies already exist, for example when
    // building the view model by hand.
    return new ChooseSubscriptionViewModel(chooseSubscriptionRepository, numberPurchaseRepository, getTrialEligibilityUseCase);
  }
}
