/*
 * Dagger factory that builds LandingPageViewModel from three Providers. get() resolves the
 * settings, account manager and sync manager on every call and passes them to newInstance, so each
 * get() returns a new view model unless the caller caches it. create and the constructor build the
 * same factory.
 */
package com.alleren.base.landing;

import javax.inject.Provider;

import com.alleren.base.core.platform.sync.SyncManager;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;

import dagger.internal.Factory;

public final class LandingPageViewModel_Factory implements Factory<LandingPageViewModel> {
  private final Provider<AllerenSettings> allerenSettingsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  public LandingPageViewModel_Factory(Provider<AllerenSettings> allerenSettingsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.allerenSettingsProvider = allerenSettingsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public LandingPageViewModel get() {
    // Values are fetched in constructor order, settings first, then account manager, then sync
    // manager, matching the parameters of newInstance.
    return newInstance(allerenSettingsProvider.get(), accountManagerProvider.get(), syncManagerProvider.get());
  }

  public static LandingPageViewModel_Factory create(
      Provider<AllerenSettings> allerenSettingsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SyncManager> syncManagerProvider) {
    return new LandingPageViewModel_Factory(allerenSettingsProvider, accountManagerProvider, syncManagerProvider);
  }

  public static LandingPageViewModel newInstance(AllerenSettings allerenSettings,
      AccountManager accountManager, SyncManager syncManager) {
    // Callers that already hold the three dependencies can build a view model here without any
    // Provider.
    return new LandingPageViewModel(allerenSettings, accountManager, syncManager);
  }
}
