/*
 * Creates LogInViewModel objects for Dagger from an AnalyticsTracker, an SSOVisibilityUseCase and
 * a LogInUseCase. Each is drawn from its Provider when get runs and handed to newInstance in
 * constructor order.
 */
package com.alleren.base.landing.login;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;

import com.alleren.base.landing.usecases.SSOVisibilityUseCase;

import dagger.internal.Factory;

public final class LogInViewModel_Factory implements Factory<LogInViewModel> {
  /**
   * Supplies the AnalyticsTracker passed as the view model's first constructor argument, under the
   * name eventTrackerKt.
   */
  private final Provider<AnalyticsTracker> eventTrackerKtProvider;

  private final Provider<SSOVisibilityUseCase> ssoVisibilityUseCaseProvider;

  /**
   * Typed as the LogInUseCase abstraction, so which implementation arrives depends on the binding
   * the graph supplies.
   */
  private final Provider<LogInUseCase> logInUseCaseProvider;

  public LogInViewModel_Factory(Provider<AnalyticsTracker> eventTrackerKtProvider,
      Provider<SSOVisibilityUseCase> ssoVisibilityUseCaseProvider,
      Provider<LogInUseCase> logInUseCaseProvider) {
    this.eventTrackerKtProvider = eventTrackerKtProvider;
    this.ssoVisibilityUseCaseProvider = ssoVisibilityUseCaseProvider;
    this.logInUseCaseProvider = logInUseCaseProvider;
  }

  @Override
  public LogInViewModel get() {
    return newInstance(eventTrackerKtProvider.get(), ssoVisibilityUseCaseProvider.get(), logInUseCaseProvider.get());
  }

  public static LogInViewModel_Factory create(Provider<AnalyticsTracker> eventTrackerKtProvider,
      Provider<SSOVisibilityUseCase> ssoVisibilityUseCaseProvider,
      Provider<LogInUseCase> logInUseCaseProvider) {
    return new LogInViewModel_Factory(eventTrackerKtProvider, ssoVisibilityUseCaseProvider, logInUseCaseProvider);
  }

  /**
   * Direct path for callers that already hold all three dependencies.
   */
  public static LogInViewModel newInstance(AnalyticsTracker eventTrackerKt,
      SSOVisibilityUseCase ssoVisibilityUseCase, LogInUseCase logInUseCase) {
    return new LogInViewModel(eventTrackerKt, ssoVisibilityUseCase, logInUseCase);
  }
}
