/*
 * Supplies AccountRegistrationRepository objects through Dagger's Factory interface from thirteen
 * dependencies, among them AccountManager, AllerenSettings, SocialRegistrationRepository, token
 * and authentication services, and a DispatchersProvider. The factory only stores Provider
 * handles. Each get resolves every handle once, in declaration order, and passes the values to
 * newInstance, the single call site of the AccountRegistrationRepository constructor. Two of the
 * dependency types, AllerenSettings and SocialRegistrationRepository, are the types built by
 * AllerenSettings_Factory and SocialRegistrationRepository_Factory in this package tree.
 */
package com.alleren.base.repository.account;

import javax.inject.Provider;
import app.analytics.AnalyticsTracker;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.http.apis.AccountRegistrationService;
import com.alleren.base.repository.http.apis.AuthenticationService;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.token.ClockDriftValidator;
import com.alleren.base.repository.token.TokenInfoProvider;
import com.alleren.base.repository.token.TokenRepository;

import com.alleren.base.core.platform.sync.SyncManager;

import dagger.internal.Factory;
import executors.AppExecutors;
import dispatchers.DispatchersProvider;

/**
 * Builds an AccountRegistrationRepository from thirteen Provider sources. Adding or removing a
 * dependency means changing the field list, both constructors, create, get and newInstance
 * together, keeping the same argument order in each.
 */
public final class AccountRegistrationRepository_Factory implements Factory<AccountRegistrationRepository> {
  /**
   * First of the thirteen slots. AccountManager is also a constructor dependency of
   * AllerenSettings and SocialRegistrationRepository, both of which this factory receives.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AccountRegistrationService> accountRegistrationServiceProvider;

  private final Provider<BaseApiManager> baseApiManagerProvider;

  /**
   * Typed as AllerenSettings, the same type AllerenSettings_Factory builds; it fills the fourth
   * argument of newInstance.
   */
  private final Provider<AllerenSettings> allerenSettingsProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<SyncManager> syncManagerProvider;

  /**
   * A whole repository is injected here, so every get also requires a SocialRegistrationRepository
   * from this provider.
   */
  private final Provider<SocialRegistrationRepository> socialRegistrationRepositoryProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<ClockDriftValidator> clockDriftValidatorProvider;

  /**
   * A Provider<TokenInfoProvider>; its value becomes the tokenInfo argument, eleventh in
   * newInstance.
   */
  private final Provider<TokenInfoProvider> tokenInfoProvider;

  /**
   * Typed as AnalyticsTracker and passed as the eventTrackerKt argument, twelfth in order.
   */
  private final Provider<AnalyticsTracker> eventTrackerKtProvider;

  /**
   * DispatchersProvider comes last here, while SocialRegistrationRepository_Factory places it
   * seventh of eight, so argument positions are not shared between the two factories.
   */
  private final Provider<DispatchersProvider> dispatchersProvider;

  public AccountRegistrationRepository_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<AccountRegistrationService> accountRegistrationServiceProvider,
      Provider<BaseApiManager> baseApiManagerProvider,
      Provider<AllerenSettings> allerenSettingsProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<SocialRegistrationRepository> socialRegistrationRepositoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<ClockDriftValidator> clockDriftValidatorProvider,
      Provider<TokenInfoProvider> tokenInfoProvider, Provider<AnalyticsTracker> eventTrackerKtProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.accountRegistrationServiceProvider = accountRegistrationServiceProvider;
    this.baseApiManagerProvider = baseApiManagerProvider;
    this.allerenSettingsProvider = allerenSettingsProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.socialRegistrationRepositoryProvider = socialRegistrationRepositoryProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.clockDriftValidatorProvider = clockDriftValidatorProvider;
    this.tokenInfoProvider = tokenInfoProvider;
    this.eventTrackerKtProvider = eventTrackerKtProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public AccountRegistrationRepository get() {
    // Resolves each of the thirteen providers exactly once per call, left to right as Java
    // evaluates arguments. If any provider throws, the later ones are skipped and no repository is
    // built. Nothing is cached for the next call.
    return newInstance(accountManagerProvider.get(), accountRegistrationServiceProvider.get(), baseApiManagerProvider.get(), allerenSettingsProvider.get(), appExecutorsProvider.get(), syncManagerProvider.get(), socialRegistrationRepositoryProvider.get(), tokenRepositoryProvider.get(), authenticationServiceProvider.get(), clockDriftValidatorProvider.get(), tokenInfoProvider.get(), eventTrackerKtProvider.get(), dispatchersProvider.get());
  }

  /**
   * Static entry point that only wraps the thirteen Provider handles. No dependency is resolved
   * here, so the order in which providers become ready does not matter until get.
   */
  public static AccountRegistrationRepository_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountRegistrationService> accountRegistrationServiceProvider,
      Provider<BaseApiManager> baseApiManagerProvider,
      Provider<AllerenSettings> allerenSettingsProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<SocialRegistrationRepository> socialRegistrationRepositoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<ClockDriftValidator> clockDriftValidatorProvider,
      Provider<TokenInfoProvider> tokenInfoProvider, Provider<AnalyticsTracker> eventTrackerKtProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    return new AccountRegistrationRepository_Factory(accountManagerProvider, accountRegistrationServiceProvider, baseApiManagerProvider, allerenSettingsProvider, appExecutorsProvider, syncManagerProvider, socialRegistrationRepositoryProvider, tokenRepositoryProvider, authenticationServiceProvider, clockDriftValidatorProvider, tokenInfoProvider, eventTrackerKtProvider, dispatchersProvider);
  }

  /**
   * Static, so code holding the thirteen resolved values can build the repository without Provider
   * wrappers; the argument order matches the repository constructor call below.
   */
  public static AccountRegistrationRepository newInstance(AccountManager accountManager,
      AccountRegistrationService accountRegistrationService, BaseApiManager baseApiManager,
      AllerenSettings allerenSettings, AppExecutors appExecutors, SyncManager syncManager,
      SocialRegistrationRepository socialRegistrationRepository,
      TokenRepository tokenRepository, AuthenticationService authenticationService,
      ClockDriftValidator clockDriftValidator, TokenInfoProvider tokenInfo,
      AnalyticsTracker eventTrackerKt, DispatchersProvider dispatchers) {
    return new AccountRegistrationRepository(accountManager, accountRegistrationService, baseApiManager, allerenSettings, appExecutors, syncManager, socialRegistrationRepository, tokenRepository, authenticationService, clockDriftValidator, tokenInfo, eventTrackerKt, dispatchers);
  }
}
