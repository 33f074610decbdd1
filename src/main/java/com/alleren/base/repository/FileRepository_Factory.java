package com.alleren.base.repository;

import Cc.a_2;

import com.alleren.base.repository.http.apis.MediaApiService;
import com.alleren.base.repository.token.TokenRepository;

import hc.d_2;

import threading.DispatchersProvider;

import okhttp3.OkHttpClient;

/**
 * Builds a FileRepository from four a_2 sources, one for each constructor argument.
 */
public final class FileRepository_Factory implements d_2<FileRepository> {
  private final a_2<MediaApiService> mediaApiServiceProvider;

  private final a_2<TokenRepository> tokenRepositoryProvider;

  private final a_2<DispatchersProvider> dispatchersProvider;

  private final a_2<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public FileRepository_Factory(a_2<MediaApiService> mediaApiServiceProvider,
      a_2<TokenRepository> tokenRepositoryProvider,
      a_2<DispatchersProvider> dispatchersProvider,
      a_2<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.mediaApiServiceProvider = mediaApiServiceProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public FileRepository get() {
    // Each call queries all four sources again and always constructs a new FileRepository, because
    // this class keeps no instance of its own.
    return newInstance(mediaApiServiceProvider.get(), tokenRepositoryProvider.get(), dispatchersProvider.get(), okHttpClientBuilderProvider.get());
  }

  public static FileRepository_Factory create(a_2<MediaApiService> mediaApiServiceProvider,
      a_2<TokenRepository> tokenRepositoryProvider,
      a_2<DispatchersProvider> dispatchersProvider,
      a_2<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new FileRepository_Factory(mediaApiServiceProvider, tokenRepositoryProvider, dispatchersProvider, okHttpClientBuilderProvider);
  }

  /**
   * Takes ready-made dependencies instead of sources. The order is media service, token
   * repository, dispatchers, then OkHttp builder, matching the FileRepository constructor.
   */
  public static FileRepository newInstance(MediaApiService mediaApiService,
      TokenRepository tokenRepository, DispatchersProvider dispatchers,
      OkHttpClient.Builder okHttpClientBuilder) {
    return new FileRepository(mediaApiService, tokenRepository, dispatchers, okHttpClientBuilder);
  }
}
