package com.alleren.base.repository;

import Cc.a_2;

import com.alleren.base.repository.http.apis.BaseApiService;

import hc.d_2;

import threading.DispatchersProvider;

import network.LocalStore;

/**
 * Builds a KYCRepository from three a_2 sources.
 */
public final class KYCRepository_Factory implements d_2<KYCRepository> {
  private final a_2<BaseApiService> baseApiServiceProvider;

  /**
   * The field is named networkChecker but is typed LocalStore, and it is passed as the second
   * constructor argument.
   */
  private final a_2<LocalStore> networkCheckerProvider;

  private final a_2<DispatchersProvider> dispatchersProvider;

  public KYCRepository_Factory(a_2<BaseApiService> baseApiServiceProvider,
      a_2<LocalStore> networkCheckerProvider,
      a_2<DispatchersProvider> dispatchersProvider) {
    this.baseApiServiceProvider = baseApiServiceProvider;
    this.networkCheckerProvider = networkCheckerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public KYCRepository get() {
    // Each call queries all three sources again and always constructs a new KYCRepository.
    return newInstance(baseApiServiceProvider.get(), networkCheckerProvider.get(), dispatchersProvider.get());
  }

  public static KYCRepository_Factory create(a_2<BaseApiService> baseApiServiceProvider,
      a_2<LocalStore> networkCheckerProvider,
      a_2<DispatchersProvider> dispatchersProvider) {
    return new KYCRepository_Factory(baseApiServiceProvider, networkCheckerProvider, dispatchersProvider);
  }

  public static KYCRepository newInstance(BaseApiService baseApiService,
      LocalStore networkChecker, DispatchersProvider dispatchers) {
    return new KYCRepository(baseApiService, networkChecker, dispatchers);
  }
}
