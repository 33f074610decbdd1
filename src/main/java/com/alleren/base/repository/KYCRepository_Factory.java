package com.alleren.base.repository;

import javax.inject.Provider;
import com.alleren.base.repository.http.apis.BaseApiService;

import dagger.internal.Factory;
import threading.DispatchersProvider;

import network.LocalStore;

/**
 * Builds a KYCRepository from three Provider sources.
 */
public final class KYCRepository_Factory implements Factory<KYCRepository> {
  private final Provider<BaseApiService> baseApiServiceProvider;

  /**
   * The field is named networkChecker but is typed LocalStore, and it is passed as the second
   * constructor argument.
   */
  private final Provider<LocalStore> networkCheckerProvider;

  private final Provider<DispatchersProvider> dispatchersProvider;

  public KYCRepository_Factory(Provider<BaseApiService> baseApiServiceProvider,
      Provider<LocalStore> networkCheckerProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    this.baseApiServiceProvider = baseApiServiceProvider;
    this.networkCheckerProvider = networkCheckerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public KYCRepository get() {
    // Each call queries all three sources again and always constructs a new KYCRepository.
    return newInstance(baseApiServiceProvider.get(), networkCheckerProvider.get(), dispatchersProvider.get());
  }

  public static KYCRepository_Factory create(Provider<BaseApiService> baseApiServiceProvider,
      Provider<LocalStore> networkCheckerProvider,
      Provider<DispatchersProvider> dispatchersProvider) {
    return new KYCRepository_Factory(baseApiServiceProvider, networkCheckerProvider, dispatchersProvider);
  }

  public static KYCRepository newInstance(BaseApiService baseApiService,
      LocalStore networkChecker, DispatchersProvider dispatchers) {
    return new KYCRepository(baseApiService, networkChecker, dispatchers);
  }
}
