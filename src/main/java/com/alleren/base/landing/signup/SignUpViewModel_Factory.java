/*
 * Builds SignUpViewModel objects for dependency injection. get resolves an analytics tracker, an
 * SSO visibility use case and a sign-up use case from the held Providers and passes them in that
 * order to newInstance, which constructs a new view model each time. The AnalyticsTracker provider
 * is held as eventTrackerKtProvider. create stores the providers without resolving any of them.
 */
package com.alleren.base.landing.signup;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;

import com.alleren.base.landing.usecases.SSOVisibilityUseCase;

import dagger.internal.Factory;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<AnalyticsTracker> eventTrackerKtProvider;

  private final Provider<SSOVisibilityUseCase> ssoVisibilityUseCaseProvider;

  private final Provider<SignUpUseCase> signUpUseCaseProvider;

  public SignUpViewModel_Factory(Provider<AnalyticsTracker> eventTrackerKtProvider,
      Provider<SSOVisibilityUseCase> ssoVisibilityUseCaseProvider,
      Provider<SignUpUseCase> signUpUseCaseProvider) {
    this.eventTrackerKtProvider = eventTrackerKtProvider;
    this.ssoVisibilityUseCaseProvider = ssoVisibilityUseCaseProvider;
    this.signUpUseCaseProvider = signUpUseCaseProvider;
  }

  @Override
  public SignUpViewModel get() {
    // The sign-up use case is requested through the SignUpUseCase type, so whatever binding
    // supplies that type decides which implementation the view model gets.
    return newInstance(eventTrackerKtProvider.get(), ssoVisibilityUseCaseProvider.get(), signUpUseCaseProvider.get());
  }

  public static SignUpViewModel_Factory create(
      Provider<AnalyticsTracker> eventTrackerKtProvider,
      Provider<SSOVisibilityUseCase> ssoVisibilityUseCaseProvider,
      Provider<SignUpUseCase> signUpUseCaseProvider) {
    return new SignUpViewModel_Factory(eventTrackerKtProvider, ssoVisibilityUseCaseProvider, signUpUseCaseProvider);
  }

  public static SignUpViewModel newInstance(AnalyticsTracker eventTrackerKt,
      SSOVisibilityUseCase ssoVisibilityUseCase, SignUpUseCase signUpUseCase) {
    return new SignUpViewModel(eventTrackerKt, ssoVisibilityUseCase, signUpUseCase);
  }
}
