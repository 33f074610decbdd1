package app.di2;

import Cc.a_2;
import app.analytics.AnalyticsTracker;
import com.alleren.base.core.platform.sync.SyncManager;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.account.AccountRegistrationRepository;
import com.alleren.base.repository.account.SocialRegistrationRepository;
import com.alleren.base.repository.http.apis.AccountRegistrationService;
import com.alleren.base.repository.http.apis.AuthenticationService;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.token.ClockDriftValidator;
import com.alleren.base.repository.token.TokenInfoProvider;
import com.alleren.base.repository.token.TokenRepository;
import hc.d_2;
import hc.h_2;
import threading.AppExecutors;
import threading.DispatchersProvider;

/**
 * Adapts the module's provider method, which takes the module plus thirteen dependencies, to a
 * no-argument get(). It stores only providers, never resolved values.
 */
public final class AccountRegistrationRepositoryFactory implements d_2<AccountRegistrationRepository> {
  private final AuthDataModule module;

  private final a_2<AccountManager> accountManagerProvider;

  private final a_2<AccountRegistrationService> accountRegistrationServiceProvider;

  private final a_2<BaseApiManager> baseApiManagerProvider;

  private final a_2<AllerenSettings> allerenSettingsProvider;

  private final a_2<AppExecutors> appExecutorsProvider;

  private final a_2<SyncManager> syncManagerProvider;

  private final a_2<SocialRegistrationRepository> socialRegistrationRepositoryProvider;

  private final a_2<TokenRepository> tokenRepositoryProvider;

  private final a_2<AuthenticationService> authenticationServiceProvider;

  private final a_2<ClockDriftValidator> clockDriftValidatorProvider;

  private final a_2<TokenInfoProvider> tokenInfoProviderProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<DispatchersProvider> dispatchersProviderProvider;

  /**
   * All thirteen dependency types differ, so a reordered argument fails to compile instead of
   * wiring the wrong object. Keep them distinct when adding one.
   */
  public AccountRegistrationRepositoryFactory(AuthDataModule module,
      a_2<AccountManager> accountManagerProvider,
      a_2<AccountRegistrationService> accountRegistrationServiceProvider,
      a_2<BaseApiManager> baseApiManagerProvider,
      a_2<AllerenSettings> allerenSettingsProvider,
      a_2<AppExecutors> appExecutorsProvider, a_2<SyncManager> syncManagerProvider,
      a_2<SocialRegistrationRepository> socialRegistrationRepositoryProvider,
      a_2<TokenRepository> tokenRepositoryProvider,
      a_2<AuthenticationService> authenticationServiceProvider,
      a_2<ClockDriftValidator> clockDriftValidatorProvider,
      a_2<TokenInfoProvider> tokenInfoProviderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<DispatchersProvider> dispatchersProviderProvider) {
    this.module = module;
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
    this.tokenInfoProviderProvider = tokenInfoProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.dispatchersProviderProvider = dispatchersProviderProvider;
  }

  /**
   * Same parameter order as the constructor; it only forwards.
   */
  public static AccountRegistrationRepositoryFactory create(AuthDataModule module,
      a_2<AccountManager> accountManagerProvider,
      a_2<AccountRegistrationService> accountRegistrationServiceProvider,
      a_2<BaseApiManager> baseApiManagerProvider,
      a_2<AllerenSettings> allerenSettingsProvider,
      a_2<AppExecutors> appExecutorsProvider, a_2<SyncManager> syncManagerProvider,
      a_2<SocialRegistrationRepository> socialRegistrationRepositoryProvider,
      a_2<TokenRepository> tokenRepositoryProvider,
      a_2<AuthenticationService> authenticationServiceProvider,
      a_2<ClockDriftValidator> clockDriftValidatorProvider,
      a_2<TokenInfoProvider> tokenInfoProviderProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider,
      a_2<DispatchersProvider> dispatchersProviderProvider) {
    return new AccountRegistrationRepositoryFactory(module, accountManagerProvider, accountRegistrationServiceProvider, baseApiManagerProvider, allerenSettingsProvider, appExecutorsProvider, syncManagerProvider, socialRegistrationRepositoryProvider, tokenRepositoryProvider, authenticationServiceProvider, clockDriftValidatorProvider, tokenInfoProviderProvider, analyticsTrackerProvider, dispatchersProviderProvider);
  }

  /**
   * Static entry taking already resolved dependencies, so callers can supply instances without
   * creating providers. The argument order must match the module method exactly.
   */
  public static AccountRegistrationRepository provideAccountRegistrationRepository(
      AuthDataModule module, AccountManager accountManager,
      AccountRegistrationService accountRegistrationService, BaseApiManager baseApiManager,
      AllerenSettings allerenSettings, AppExecutors appExecutors, SyncManager syncManager,
      SocialRegistrationRepository socialRegistrationRepository,
      TokenRepository tokenRepository, AuthenticationService authenticationService,
      ClockDriftValidator clockDriftValidator, TokenInfoProvider tokenInfoProvider,
      AnalyticsTracker analyticsTracker, DispatchersProvider dispatchersProvider) {
    return h_2.f(module.provideAccountRegistrationRepository(accountManager, accountRegistrationService, baseApiManager, allerenSettings, appExecutors, syncManager, socialRegistrationRepository, tokenRepository, authenticationService, clockDriftValidator, tokenInfoProvider, analyticsTracker, dispatchersProvider));
  }

  /**
   * Every get() resolves all thirteen providers left to right, in declaration order, before the
   * module runs. Each provider's side effects therefore happen even if the module ignores that
   * dependency. No result is cached here.
   */
  @Override
  public AccountRegistrationRepository get() {
    return provideAccountRegistrationRepository(module, accountManagerProvider.get(), accountRegistrationServiceProvider.get(), baseApiManagerProvider.get(), allerenSettingsProvider.get(), appExecutorsProvider.get(), syncManagerProvider.get(), socialRegistrationRepositoryProvider.get(), tokenRepositoryProvider.get(), authenticationServiceProvider.get(), clockDriftValidatorProvider.get(), tokenInfoProviderProvider.get(), analyticsTrackerProvider.get(), dispatchersProviderProvider.get());
  }
}
