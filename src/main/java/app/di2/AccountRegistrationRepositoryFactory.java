/*
 * Supplies an AccountRegistrationRepository by delegating construction to AuthDataModule. The
 * thirteen providers held by the factory are resolved only when get() runs, each once per call,
 * and their results go with the module to provideAccountRegistrationRepository. That static method
 * calls the module and turns a null result into a NullPointerException, so a null surfaces at
 * injection time rather than later. create takes the same arguments as the constructor and only
 * forwards them.
 */
package app.di2;

import javax.inject.Provider;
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
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import executors.AppExecutors;
import dispatchers.DispatchersProvider;

/**
 * As a Dagger Factory this is also a javax.inject Provider; it keeps no repository, so every get()
 * calls the module again.
 */
public final class AccountRegistrationRepositoryFactory implements Factory<AccountRegistrationRepository> {
  /**
   * Its provideAccountRegistrationRepository does the actual construction; this factory adds only
   * the dependency lookup and the null check.
   */
  private final AuthDataModule module;

  /**
   * Each Provider field matches one parameter of the module method, in the same order, and none is
   * queried before get() runs.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AccountRegistrationService> accountRegistrationServiceProvider;

  private final Provider<BaseApiManager> baseApiManagerProvider;

  private final Provider<AllerenSettings> allerenSettingsProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<SocialRegistrationRepository> socialRegistrationRepositoryProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<ClockDriftValidator> clockDriftValidatorProvider;

  private final Provider<TokenInfoProvider> tokenInfoProviderProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DispatchersProvider> dispatchersProviderProvider;

  /**
   * Stores the module and providers without calling them, so building the factory creates no
   * dependencies; null arguments are not checked and would fail only when get() dereferences them.
   */
  public AccountRegistrationRepositoryFactory(AuthDataModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountRegistrationService> accountRegistrationServiceProvider,
      Provider<BaseApiManager> baseApiManagerProvider,
      Provider<AllerenSettings> allerenSettingsProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<SyncManager> syncManagerProvider,
      Provider<SocialRegistrationRepository> socialRegistrationRepositoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<ClockDriftValidator> clockDriftValidatorProvider,
      Provider<TokenInfoProvider> tokenInfoProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DispatchersProvider> dispatchersProviderProvider) {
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
   * Static equivalent of the constructor that keeps every argument in the same position.
   */
  public static AccountRegistrationRepositoryFactory create(AuthDataModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountRegistrationService> accountRegistrationServiceProvider,
      Provider<BaseApiManager> baseApiManagerProvider,
      Provider<AllerenSettings> allerenSettingsProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<SyncManager> syncManagerProvider,
      Provider<SocialRegistrationRepository> socialRegistrationRepositoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<ClockDriftValidator> clockDriftValidatorProvider,
      Provider<TokenInfoProvider> tokenInfoProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<DispatchersProvider> dispatchersProviderProvider) {
    return new AccountRegistrationRepositoryFactory(module, accountManagerProvider, accountRegistrationServiceProvider, baseApiManagerProvider, allerenSettingsProvider, appExecutorsProvider, syncManagerProvider, socialRegistrationRepositoryProvider, tokenRepositoryProvider, authenticationServiceProvider, clockDriftValidatorProvider, tokenInfoProviderProvider, analyticsTrackerProvider, dispatchersProviderProvider);
  }

  /**
   * Usable without a factory instance when the dependencies are already at hand; the arguments
   * reach the module unchanged and in this order.
   */
  public static AccountRegistrationRepository provideAccountRegistrationRepository(
      AuthDataModule module, AccountManager accountManager,
      AccountRegistrationService accountRegistrationService, BaseApiManager baseApiManager,
      AllerenSettings allerenSettings, AppExecutors appExecutors, SyncManager syncManager,
      SocialRegistrationRepository socialRegistrationRepository,
      TokenRepository tokenRepository, AuthenticationService authenticationService,
      ClockDriftValidator clockDriftValidator, TokenInfoProvider tokenInfoProvider,
      AnalyticsTracker analyticsTracker, DispatchersProvider dispatchersProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of this method never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideAccountRegistrationRepository(accountManager, accountRegistrationService, baseApiManager, allerenSettings, appExecutors, syncManager, socialRegistrationRepository, tokenRepository, authenticationService, clockDriftValidator, tokenInfoProvider, analyticsTracker, dispatchersProvider));
  }

  @Override
  public AccountRegistrationRepository get() {
    // Calls every provider once, left to right as Java evaluates arguments, from
    // accountManagerProvider to dispatchersProviderProvider; if one throws, the later ones are not
    // called and no repository is built.
    return provideAccountRegistrationRepository(module, accountManagerProvider.get(), accountRegistrationServiceProvider.get(), baseApiManagerProvider.get(), allerenSettingsProvider.get(), appExecutorsProvider.get(), syncManagerProvider.get(), socialRegistrationRepositoryProvider.get(), tokenRepositoryProvider.get(), authenticationServiceProvider.get(), clockDriftValidatorProvider.get(), tokenInfoProviderProvider.get(), analyticsTrackerProvider.get(), dispatchersProviderProvider.get());
  }
}
