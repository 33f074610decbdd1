package com.alleren.base.landing.signup;

import Cc.a_2;

import app.analytics.AnalyticsTracker;

import com.alleren.base.landing.usecases.SSOVisibilityUseCase;

import hc.d_2;

/**
 * Each get() builds a new SignUpViewModel from the current results of the three providers:
 * tracker, SSO visibility use case, then sign-up use case.
 */
public final class SignUpViewModel_Factory implements d_2<SignUpViewModel> {
  private final a_2<AnalyticsTracker> eventTrackerKtProvider;

  private final a_2<SSOVisibilityUseCase> ssoVisibilityUseCaseProvider;

  private final a_2<SignUpUseCase> signUpUseCaseProvider;

  public SignUpViewModel_Factory(a_2<AnalyticsTracker> eventTrackerKtProvider,
      a_2<SSOVisibilityUseCase> ssoVisibilityUseCaseProvider,
      a_2<SignUpUseCase> signUpUseCaseProvider) {
    this.eventTrackerKtProvider = eventTrackerKtProvider;
    this.ssoVisibilityUseCaseProvider = ssoVisibilityUseCaseProvider;
    this.signUpUseCaseProvider = signUpUseCaseProvider;
  }

  @Override
  public SignUpViewModel get() {
    return newInstance(eventTrackerKtProvider.get(), ssoVisibilityUseCaseProvider.get(), signUpUseCaseProvider.get());
  }

  public static SignUpViewModel_Factory create(
      a_2<AnalyticsTracker> eventTrackerKtProvider,
      a_2<SSOVisibilityUseCase> ssoVisibilityUseCaseProvider,
      a_2<SignUpUseCase> signUpUseCaseProvider) {
    return new SignUpViewModel_Factory(eventTrackerKtProvider, ssoVisibilityUseCaseProvider, signUpUseCaseProvider);
  }

  /**
   * This takes the dependencies directly and bypasses the providers. Its parameter order mirrors
   * the SignUpViewModel constructor.
   */
  public static SignUpViewModel newInstance(AnalyticsTracker eventTrackerKt,
      SSOVisibilityUseCase ssoVisibilityUseCase, SignUpUseCase signUpUseCase) {
    return new SignUpViewModel(eventTrackerKt, ssoVisibilityUseCase, signUpUseCase);
  }
}
