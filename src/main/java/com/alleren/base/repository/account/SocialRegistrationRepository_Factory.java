/*
 * Supplies SocialRegistrationRepository objects through Dagger's Factory interface from eight
 * Provider handles. Each get resolves all eight once, in declaration order, and forwards the
 * values through newInstance to the SocialRegistrationRepository constructor. The type it builds
 * is in turn the seventh dependency of AccountRegistrationRepository_Factory.
 */
package com.alleren.base.repository.account;

import javax.inject.Provider;
import app.analytics.AnalyticsTracker;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.http.apis.AccountRegistrationService;
import com.alleren.base.repository.http.apis.BaseApiService;
import com.alleren.base.repository.token.TokenRepository;

import com.alleren.base.core.platform.sync.SyncManager;

import dagger.internal.Factory;
import dispatchers.DispatchersProvider;

/**
 * Builds a SocialRegistrationRepository from eight Provider sources. Changing a dependency means
 * updating the fields, both constructors, create, get and newInstance in the same order.
 */
public final class SocialRegistrationRepository_Factory implements Factory<SocialRegistrationRepository> {
  /**
   * First slot here; it is the same AccountRegistrationService type that
   * AccountRegistrationRepository_Factory takes second.
   */
  private final Provider<AccountRegistrationService> accountRegistrationServiceProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  /**
   * Uses BaseApiService, whereas AccountRegistrationRepository_Factory takes a BaseApiManager, so
   * the two factories need different API types.
   */
  private final Provider<BaseApiService> baseApiServiceProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Typed as AllerenSettings, which AllerenSettings_Factory constructs; it is the fifth argument
   * of newInstance.
   */
  private final Provider<AllerenSettings> allerenSettingsProvider;

  /**
   * SyncManager is a dependency type shared with AccountRegistrationRepository_Factory, and it
   * sits sixth in both argument lists.
   */
  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  /**
   * AnalyticsTracker comes last, eighth, and fills the eventTrackerKt parameter.
   */
  private final Provider<AnalyticsTracker> eventTrackerKtProvider;

  public SocialRegistrationRepository_Factory(
      Provider<AccountRegistrationService> accountRegistrationServiceProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<BaseApiService> baseApiServiceProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AllerenSettings> allerenSettingsProvider, Provider<SyncManager> syncManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<AnalyticsTracker> eventTrackerKtProvider) {
    this.accountRegistrationServiceProvider = accountRegistrationServiceProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.baseApiServiceProvider = baseApiServiceProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.allerenSettingsProvider = allerenSettingsProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.eventTrackerKtProvider = eventTrackerKtProvider;
  }

  @Override
  public SocialRegistrationRepository get() {
    // Every call asks all eight providers again, left to right. The factory keeps no instance, so
    // repeated calls give distinct repositories. An exception from one provider stops the rest
    // from being asked.
    return newInstance(accountRegistrationServiceProvider.get(), tokenRepositoryProvider.get(), baseApiServiceProvider.get(), accountManagerProvider.get(), allerenSettingsProvider.get(), syncManagerProvider.get(), dispatchersProvider.get(), eventTrackerKtProvider.get());
  }

  /**
   * Only stores the handles; nothing is resolved until get is called.
   */
  public static SocialRegistrationRepository_Factory create(
      Provider<AccountRegistrationService> accountRegistrationServiceProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<BaseApiService> baseApiServiceProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AllerenSettings> allerenSettingsProvider, Provider<SyncManager> syncManagerProvider,
      Provider<DispatchersProvider> dispatchersProvider,
      Provider<AnalyticsTracker> eventTrackerKtProvider) {
    return new SocialRegistrationRepository_Factory(accountRegistrationServiceProvider, tokenRepositoryProvider, baseApiServiceProvider, accountManagerProvider, allerenSettingsProvider, syncManagerProvider, dispatchersProvider, eventTrackerKtProvider);
  }

  /**
   * Static, so a caller holding the eight values can build the repository directly; the parameter
   * order matches the constructor call below.
   */
  public static SocialRegistrationRepository newInstance(
      AccountRegistrationService accountRegistrationService, TokenRepository tokenRepository,
      BaseApiService baseApiService, AccountManager accountManager, AllerenSettings allerenSettings,
      SyncManager syncManager, DispatchersProvider dispatchers, AnalyticsTracker eventTrackerKt) {
    return new SocialRegistrationRepository(accountRegistrationService, tokenRepository, baseApiService, accountManager, allerenSettings, syncManager, dispatchers, eventTrackerKt);
  }
}
